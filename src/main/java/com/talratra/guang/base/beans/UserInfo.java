package com.talratra.guang.base.beans;

/** The signed-in user as the account service holds it (only what the device report reads; the account area owns it). */
public class UserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
