// Plain stand-in for the NetEase YiDun security SDK (not served here): it only logs how it is
// started.
package com.netease.mobsec;

import android.content.Context;
import android.util.Log;

public class WatchMan {
    private static final String TAG = "WatchMan";

    public static void init(Context context, String productId) {
        Log.d(TAG, "init: productId = " + productId);
    }
}
