package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

/**
 * 内购服务，转发给 InnerBuyManager，并在耗时超过阈值时打印
 */
public final class BuyServiceTimer extends BaseApplicationHolder implements InnerBuyConstants {

    private InnerBuyManager delegate;


    @Override
    public void setApplication(Application context) {
        long timer = System.currentTimeMillis();
        super.setApplication(context);
        delegate = new InnerBuyManager(context);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送一个事件
     */
    @Override
    public void reportEvent(String event) {
        long timer = System.currentTimeMillis();
        this.delegate.reportEvent(event);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询订单
     */
    @Override
    public void queryOrder(String orderId, ResultCallback4<String> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryOrder(orderId, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 购买一个指定的商品
     */
    @Override
    public void purchaseCommodity(final FunctionInnerBuy.Commodity commodity, final ResultCallback4<FunctionInnerBuy.PurchaseResult> callback, final ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        delegate.purchaseCommodity(commodity, callback, errorCallback);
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
    public void queryBalance(ResultCallback4<FunctionInnerBuy.Balance> callback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryBalance(callback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 用户的订单列表
     */
    @Override
    public void queryOrderList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryOrderList(callback, errorCallback);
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
    public void startPurchase(Activity activity, int requestCode, FunctionInnerBuy.Commodity commodity, ResultCallback4<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.startPurchase(activity, requestCode, commodity, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询所有的商品列表
     */
    @Override
    public void queryProducts(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryProducts(callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 购买一个订阅商品
     */
    @Override
    public void purchaseSubscription(FunctionInnerBuy.Commodity subscription, ResultCallback4<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.purchaseSubscription(subscription, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询商品
     */
    @Override
    public void queryCommodities(@FunctionInnerBuy.CommodityType String commodityType, ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback) {
        long timer = System.currentTimeMillis();
        this.delegate.queryCommodities(commodityType, callback, errorCallback);
        long timer2 = System.currentTimeMillis() - timer;
        if (timer2 > 1710758470448L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
