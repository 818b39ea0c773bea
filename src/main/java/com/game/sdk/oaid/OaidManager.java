/*
 * Lazily created singleton whose init starts the MSA OAID SDK through MdidSdkHelper with the
 * activity's application context, not the activity itself.
 */
package com.game.sdk.oaid;

import android.app.Activity;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Starts the MSA OAID SDK, which gives the device's advertising id.
 */
public class OaidManager {
    private static OaidManager instance;

    private OaidManager() {
    }

    public static OaidManager getInstance() {
        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    public void init(Activity context) {
        MdidSdkHelper.InitSdk(context.getApplicationContext(), false);
    }
}
