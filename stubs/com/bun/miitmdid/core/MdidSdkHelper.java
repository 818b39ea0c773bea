// Plain stand-in for the MSA OAID SDK (not served here): it only logs how it is started; no
// device id is read.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class MdidSdkHelper {
    private static final String TAG = "MdidSdkHelper";

    public static void InitSdk(Context context, boolean isLogOn) {
        Log.d(TAG, "InitSdk: logOn = " + isLogOn);
    }
}
