/*
 * Builds two WxLoginCallback wrappers over caller-supplied listener pools and returns one of them
 * through getListener. Both wrappers take a token result through onAccessToken and decide whether
 * it is a failure, already usable, or needs a UserService login first. Every outcome then passes
 * through the wrapper's dispatchResult, which notifies the pool and empties it. The fan-out
 * wrapper notifies only its pool. The chained wrapper also notifies a next callback ahead of its
 * pool. Raw SDK responses pass through onResp without emptying the pool.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * 回调调度器：管理 fanOut/chained 两种回调池，负责分发登录流程中的各类事件
 */
public class CallbackDispatcher {

    /** 扇出池 */
    private final WxLoginCallback fanOut;
    /** 链式池 */
    private final WxLoginCallback chained;

    /**
     * The pool lists are handed to the wrappers as they are, so when a dispatch clears a pool it
     * empties the caller's own list as well.
     */
    public CallbackDispatcher(List<WxLoginCallback> chainedPool,
                               List<WxLoginCallback> fanOutPool,
                               WxLoginCallback nextCallback) {
        this.fanOut = new FanOutAuthCallback(fanOutPool);
        this.chained = new ChainedAuthCallback(nextCallback, chainedPool);
    }

    /**
     * @param poolType 1=扇出池，2=链式池
     */
    public WxLoginCallback getListener(int poolType) {
        // Both wrappers are built once in the constructor, so every call with the same poolType
        // returns the same instance.
        long begin = System.currentTimeMillis();
        if (poolType == 1) {
            WxLoginCallback callback = fanOut;
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return callback;
        } else if (poolType == 2) {
            WxLoginCallback callback = chained;
            long startTime2 = System.currentTimeMillis() - begin;
            if (startTime2 > 1710758470453L) {System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return callback;
        } else {
            // Any poolType other than 1 or 2 falls back to the fan-out wrapper, so 0 or 3 returns
            // the same object as 1.
            WxLoginCallback callback = fanOut;
            long startTime3 = System.currentTimeMillis() - begin;
            if (startTime3 > 1710758470453L) {System.out.println(startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return callback;
        }
    }

    /**
     * 扇出模式回调：将结果广播给所有池内监听器
     */
    public static final class FanOutAuthCallback implements WxLoginCallback {

        /**
         * This is the caller's pool list, not a copy. dispatchResult empties it after each result,
         * while onResp forwards to it without clearing.
         */
        private final List<WxLoginCallback> listeners;

        public FanOutAuthCallback(List<WxLoginCallback> listeners) {
            this.listeners = listeners;
        }

        /**
         * Runs when UserService.login succeeds. The user info is only logged, and listeners
         * receive the original zero-quantity product that triggered the login.
         */
        private void onLoginSuccess(Product product, UserInfo userInfo) {
            long begin = System.currentTimeMillis();
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(product);
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        /**
         * Turns a failed login into a result product. A YGServerError supplies its server error
         * code as the quantity, any other VolleyError gives -1, and the error message becomes the
         * description.
         */
        private void onLoginError(VolleyError error) {
            long begin = System.currentTimeMillis();
            Product product = new Product();
            if (error instanceof YGServerError) {
                YGServerError serverError = (YGServerError) error;
                product.setQuantity(serverError.getErrorCode());
            } else {
                product.setQuantity(-1);
            }
            product.setDescription(error.getMessage());
            dispatchResult(product);
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        /**
         * Delivers the product once to each non-null pooled listener and then clears the pool.
         * Listeners present now hear only this result, and a later result reaches only listeners
         * added after this call.
         */
        private void dispatchResult(Product product) {
            long begin = System.currentTimeMillis();
            for (WxLoginCallback listener : listeners) {
                if (listener != null) {
                    listener.onAccessToken(product);
                }
            }
            listeners.clear();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onAccessToken(Product product) {
            long begin = System.currentTimeMillis();
            // A null product or a nonzero quantity counts as failure. A null is replaced by a
            // product with quantity -1, so listeners never receive null on this path.
            if (product == null || !product.isQuantityZero()) {
                if (product == null) {
                    product = new Product();
                    product.setQuantity(-1);
                    product.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(product);
            } else if (product.isActive()) {
                dispatchResult(product);
                long startTime = System.currentTimeMillis() - begin;
                if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            } else {
                // Zero quantity but inactive: the login runs first, and nothing is dispatched
                // until UserService calls back. The parameter is reassigned above, so it is not
                // effectively final; the lambdas therefore capture this local instead.
                Product loginProduct = product;
                ServiceLocator.get(UserService.class)
                        .login(loginProduct, info -> onLoginSuccess(loginProduct, info), error -> onLoginError(error));
            }
            long startTime2 = System.currentTimeMillis() - begin;
            if (startTime2 > 1710758470453L) {System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
            long begin = System.currentTimeMillis();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long begin = System.currentTimeMillis();
            // Forwards the raw SDK response without clearing, so the listeners stay registered for
            // the later token result.
            for (WxLoginCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * 链式模式回调：先交给后续回调，再分发给池内监听器
     */
    public static final class ChainedAuthCallback implements WxLoginCallback {

        /**
         * The caller's chained pool. Like the fan-out pool, it is emptied after each dispatched
         * result.
         */
        private final List<WxLoginCallback> listeners;
        /**
         * Receives every result and response before the pool. Unlike the pool, it is never
         * cleared, so it hears every later result too.
         */
        private WxLoginCallback next;

        public ChainedAuthCallback(WxLoginCallback next, List<WxLoginCallback> listeners) {
            this.listeners = listeners;
            this.next = next;
        }

        /**
         * Runs on a successful login, with the same logging and dispatch as the fan-out variant.
         * The result also reaches next through dispatchResult.
         */
        private void onLoginSuccess(Product product, UserInfo userInfo) {
            long begin = System.currentTimeMillis();
            LogUtils2.logInfoLocal(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchResult(product);
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        /**
         * Maps a YGServerError to its error code and any other error to -1, exactly as the fan-out
         * variant does, before dispatching.
         */
        private void onLoginError(VolleyError error) {
            long begin = System.currentTimeMillis();
            Product errorProduct = new Product();
            if (error instanceof YGServerError) {
                YGServerError serverError = (YGServerError) error;
                errorProduct.setQuantity(serverError.getErrorCode());
            } else {
                errorProduct.setQuantity(-1);
            }
            errorProduct.setDescription(error.getMessage());
            dispatchResult(errorProduct);
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        private void dispatchResult(Product product) {
            long begin = System.currentTimeMillis();
            // next is notified before the pool. With next set and two pooled listeners, next sees
            // the product first and then both listeners do. After that, the pool is empty and only
            // next remains to hear later results.
            WxLoginCallback current = next;
            if (current != null) {
                current.onAccessToken(product);
            }
            for (WxLoginCallback listener : listeners) {
                if (listener != null) {
                    listener.onAccessToken(product);
                }
            }
            listeners.clear();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onAccessToken(Product product) {
            long begin = System.currentTimeMillis();
            // Applies the same three-way decision as the fan-out wrapper: failure, direct dispatch
            // when active, or login first when inactive. Each outcome goes through dispatchResult
            // and so reaches next as well.
            if (product == null || !product.isQuantityZero()) {
                if (product == null) {
                    product = new Product();
                    product.setQuantity(-1);
                    product.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchResult(product);
            } else if (product.isActive()) {
                dispatchResult(product);
                long startTime = System.currentTimeMillis() - begin;
                if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            } else {
                Product loginProduct = product;
                ServiceLocator.get(UserService.class)
                        .login(loginProduct, info -> onLoginSuccess(loginProduct, info), error -> onLoginError(error));
            }
            long startTime2 = System.currentTimeMillis() - begin;
            if (startTime2 > 1710758470453L) {System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {
            long begin = System.currentTimeMillis();
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long begin = System.currentTimeMillis();
            // next gets the response first, then each non-null pooled listener. No list is cleared
            // here.
            WxLoginCallback current = next;
            if (current != null) {
                current.onResp(baseResp);
            }
            for (WxLoginCallback listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long startTime = System.currentTimeMillis() - begin;
            if (startTime > 1710758470453L) {System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
