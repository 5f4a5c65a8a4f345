/*
 * Carries an Alipay account's open id and user id as two public, nullable fields that the
 * constructor fills.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * The Alipay account an authorisation names.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
