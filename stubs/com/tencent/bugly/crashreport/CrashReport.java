// Plain stand-in for the Bugly crash-report SDK (not served here): it only logs how it is started.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        // Bugly would install its crash handlers at this point.
        Log.d(TAG, "initCrashReport: appId = " + appId + ", debug = " + isDebug);
    }
}
