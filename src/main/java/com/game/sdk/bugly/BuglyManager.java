/*
 * Lazily created singleton that starts Bugly crash reporting, giving CrashReport the activity's
 * application context, the app id and the debug switch.
 */
package com.game.sdk.bugly;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts the Bugly crash reports.
 */
public class BuglyManager {
    private static BuglyManager instance;

    private BuglyManager() {
    }

    public static BuglyManager getInstance() {
        if (instance == null) {
            instance = new BuglyManager();
        }
        return instance;
    }

    public void init(Activity context, String appId, boolean debug) {
        CrashReport.initCrashReport(context.getApplicationContext(), appId, debug);
    }
}
