// Stand-in for the MSA device-id SDK (com.bun.miitmdid, not served by a registry here), which asks the phone maker's
// id service for the OAID. This host has no such service: the listener is told at once that the device does not
// support it, with an empty id.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** InitSdk's answer when the device has no id service. */
    private static final int NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, () -> "");
        return NOT_SUPPORTED;
    }
}
