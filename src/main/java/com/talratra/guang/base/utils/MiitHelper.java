package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Asks the MSA device-id SDK for the OAID and hands it, or the reason there is none, to the callback once. */
public class MiitHelper {
    /** The answer when the device gives no usable id (DeviceIdManager's INVALID_IDENTIFIER). */
    private static final int ERROR_NO_IDENTIFIER = 1008612;

    private IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void fetchIds(Context context) {
        MdidSdkHelper.InitSdk(context, true, (supported, supplier) -> {
            String oaid = supported && supplier != null ? supplier.getOAID() : null;
            if (callback == null) {
                return;
            }
            if (TextUtils.isEmpty(oaid)) {
                callback.onError(ERROR_NO_IDENTIFIER);
            } else {
                callback.onSuccess(oaid);
            }
            callback = null;
        });
    }

    public interface IdCallback {
        void onSuccess(@NonNull String deviceId);

        void onError(int errorCode);
    }
}
