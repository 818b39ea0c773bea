/*
 * Static switch for reporting: initReport keeps the application context, sets the flag and logs a
 * line, and no reporting call is made from this class.
 */
package com.game.sdk.report;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Switches reporting on. No reporting SDK is bundled: it keeps the context and the switch.
 */
public class ReportManager {
    private static final String TAG = ReportManager.class.getSimpleName();
    private static Context mContext;
    private static boolean reportEnabled = false;

    public static void initReport(Activity context) {
        mContext = context.getApplicationContext();
        reportEnabled = true;
        Log.d(TAG, "initReport: reporting on");
    }
}
