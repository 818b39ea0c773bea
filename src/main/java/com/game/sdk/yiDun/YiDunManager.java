/*
 * Starts the WatchMan security SDK with the application context and the product id constant.
 */
package com.game.sdk.yiDun;

import android.app.Activity;

import com.netease.mobsec.WatchMan;

/**
 * Starts the NetEase YiDun security SDK.
 */
public class YiDunManager {
    private static final String YIDUN_PRODUCT_ID = "YOUR_YIDUN_PRODUCT_ID";

    public static void initYiDun(Activity context) {
        WatchMan.init(context.getApplicationContext(), YIDUN_PRODUCT_ID);
    }
}
