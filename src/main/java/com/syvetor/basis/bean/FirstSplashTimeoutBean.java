package com.syvetor.basis.bean;

/** One entry of the first splash's timeout setting: the timeout that applies to a user group. */
public class FirstSplashTimeoutBean {

    public Integer userGroup;
    public Integer timeout;
}
