package com.talratra.guang.pack.bean;

/**
 * A WeChat pay order as the backend hands it over (the fields of WeChat's PayReq).
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
