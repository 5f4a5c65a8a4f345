/*
 * Forwards every in-app purchase call to an InnerBuyManager and times each forwarded call with
 * System.currentTimeMillis. Each method records a start time, calls the delegate, computes the
 * elapsed milliseconds, and prints that number plus a decoded suffix to standard output only when
 * it exceeds a fixed constant. setApplication must run first, because it creates the delegate that
 * every other method dereferences. The measurement covers only the delegate call itself, so a
 * callback delivered after that call returns falls outside the timing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * 内购服务，转发给 InnerBuyManager，并在耗时超过阈值时打印
 */
public final class BuyServiceTimer extends BaseApplicationHolder implements InnerBuyConstants {

    /**
     * Null until setApplication runs; it is replaced with a new manager on every later
     * setApplication call.
     */
    private InnerBuyManager delegate;


    @Override
    public void setApplication(Application context) {
        // The timed span covers both the base class setup and the construction of the manager.
        long timer = System.currentTimeMillis();
        super.setApplication(context);
        delegate = new InnerBuyManager(context);
        long timer2 = System.currentTimeMillis() - timer;
        // Worked case: a start of 1000 and an end of 1040 give timer2 = 40, and the line prints
        // only if 40 exceeds the constant; otherwise nothing is printed.
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送一个事件
     */
    @Override
    public void setUserId(String event) {
        long timer = System.currentTimeMillis();
        // The string is passed through unchanged; this class neither validates it nor stores it.
        this.delegate.setUserId(event);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询订单
     */
    @Override
    public void checkToken(String orderId, ResultCallback4<String> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        // The order id and both callbacks go to the manager as given, and any result or error
        // arrives only through those callbacks.
        this.delegate.checkToken(orderId, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 购买一个指定的商品
     */
    @Override
    public void payOnTopActivity(final FunctionInnerBuy.PayParams commodity, final ResultCallback4<FunctionInnerBuy.PayResult> callback, final ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        // Takes no Activity or request code, unlike pay, so choosing the Activity is left to the
        // manager.
        delegate.payOnTopActivity(commodity, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取用户的ID
     */
    @Override
    public String getUserId() {
        long timer = System.currentTimeMillis();
        // The result is captured before the timing check, so it is returned unchanged whether or
        // not the elapsed time is printed.
        String result = delegate.getUserId();
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 查询用户的余额
     */
    @Override
    public void queryMemberInfo(ResultCallback4<FunctionInnerBuy.MemberInfo> callback) {
        long timer = System.currentTimeMillis();
        // Takes no error callback, so any failure can surface only through the manager's handling
        // of this single callback.
        this.delegate.queryMemberInfo(callback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 用户的订单列表
     */
    @Override
    public void queryUserProductList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryUserProductList(callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 订单的状态
     */
    @Override
    public void queryOrderStatus(String orderId, ResultCallback4<FunctionInnerBuy.OrderStatus> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryOrderStatus(orderId, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 开始购买
     */
    @Override
    public void pay(Activity activity, int requestCode, FunctionInnerBuy.PayParams commodity, ResultCallback4<FunctionInnerBuy.PayResult> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        // The activity, request code, parameters and callbacks all reach the manager unchanged;
        // null checks, if any, happen there.
        this.delegate.pay(activity, requestCode, commodity, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询所有的商品列表
     */
    @Override
    public void queryAllProductList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryAllProductList(callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 购买一个订阅商品
     */
    @Override
    public void payByApp(FunctionInnerBuy.PayParams subscription, ResultCallback4<FunctionInnerBuy.PayResult> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        // Shares the PayParams type with pay and payOnTopActivity, so whatever distinguishes this
        // call is decided inside the manager.
        this.delegate.payByApp(subscription, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询商品
     */
    @Override
    public void queryProductList(String commodityType, ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        // commodityType is not checked here, so null or an unknown type reaches the manager as is.
        this.delegate.queryProductList(commodityType, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
