/*
 * Declares the purchase and membership operations and the small value types they pass around. Pay
 * calls take a PayParams and answer a PayResult. Order queries answer an OrderStatus, the
 * membership query a MemberInfo, and product queries raw JSON arrays. Each call reports through
 * its success callback, or through its error callback where it takes one. Only the interface is
 * declared here, so when and on which thread the callbacks run depends on the implementation.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import unnamed.ErrorCallback2;
import unnamed.ResultCallback4;

/**
 * The in-app purchase and membership service (InnerBuyManager), as ServiceLocator hands it out.
 */
public interface FunctionInnerBuy {

    void setUserId(String userId);

    String getUserId();

    void checkToken(String token, ResultCallback4<String> callback, ErrorCallback2 errorCallback);

    void payByApp(PayParams data, ResultCallback4<PayResult> callback, ErrorCallback2 errorCallback);

    void payOnTopActivity(PayParams data, ResultCallback4<PayResult> callback, ErrorCallback2 errorCallback);

    /**
     * Unlike payByApp and payOnTopActivity, this takes the host Activity and an order type from
     * the caller.
     */
    void pay(Activity activity, int orderType, PayParams data, ResultCallback4<PayResult> callback,
             ErrorCallback2 errorCallback);

    /**
     * The orderId here is the kind PayResult carries, so a finished pay call can be followed up
     * with this query.
     */
    void queryOrderStatus(String orderId, ResultCallback4<OrderStatus> callback, ErrorCallback2 errorCallback);

    /**
     * This is the only query without an error callback, so through this signature a caller hears
     * only the success path.
     */
    void queryMemberInfo(ResultCallback4<MemberInfo> callback);

    void queryAllProductList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback);

    void queryProductList(String productType, ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback);

    void queryUserProductList(ResultCallback4<JSONArray> callback, ErrorCallback2 errorCallback);

    /** What to buy: the product, its amount and the order's extra data. */
    class PayParams {
        /**
         * PayParams has no setters, so a request's product, amount and extra are fixed once it is
         * built.
         */
        private String productId;
        private int amount;
        private String extra;

        /**
         * Values are stored as given, with no checks; a null productId or a zero or negative
         * amount passes through unchanged.
         */
        public PayParams(String productId, int amount, String extra) {
            this.productId = productId;
            this.amount = amount;
            this.extra = extra;
        }

        public String getProductId() {
            return productId;
        }

        public int getAmount() {
            return amount;
        }

        public String getExtra() {
            return extra;
        }
    }

    /**
     * PayResult, OrderStatus and MemberInfo are mutable holders that the implementation fills
     * through their setters before handing them to a callback.
     */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** An order's state as the backend answers it. */
    class OrderStatus {
        private String orderId;
        /**
         * The status codes come from the backend and are not enumerated here.
         */
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** The membership: its token and when it expires (0: none). */
    class MemberInfo {
        /**
         * No unit is fixed here, so compare it only with values from the same source.
         */
        private long expireTime;
        private String token;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
