package com.talratra.guang.base.net;

/** Base of the models a backend answer is read into: whether the call succeeded and the envelope's code. */
public class BaseModel {
    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
