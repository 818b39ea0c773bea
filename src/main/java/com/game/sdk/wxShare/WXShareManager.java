/*
 * Lazily created singleton that holds the WeChat open SDK handle. init must run before api is
 * used, because api stays null until then. It creates the handle for the activity with the app id
 * and then registers that same id with WeChat.
 */
package com.game.sdk.wxShare;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the app with the WeChat open SDK, which the share calls go through.
 */
public class WXShareManager {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static WXShareManager instance;
    private IWXAPI api;

    private WXShareManager() {
    }

    public static WXShareManager getInstance() {
        if (instance == null) {
            instance = new WXShareManager();
        }
        return instance;
    }

    public void init(Activity context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
}
