/*
 * Stand-in for the device id (OAID) service's MdidSdkHelper. This machine has no such service, so
 * InitSdk answers 1008612 (unsupported device) and never calls the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        // 不支持的设备
        return 1008612;
    }
}
