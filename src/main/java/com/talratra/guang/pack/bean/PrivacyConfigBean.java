package com.talratra.guang.pack.bean;

/** One entry of the privacy text file in the assets: the category it is for, the one it names, and its text. */
public class PrivacyConfigBean {

    public String categoryIn;
    public String categoryOut;
    public String content;
}
