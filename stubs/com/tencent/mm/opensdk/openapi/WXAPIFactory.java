// Plain stand-in for the WeChat open SDK's factory (not served here): the API it gives only logs
// the registration; WeChat itself is not on this machine.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    private static final String TAG = "WXAPIFactory";

    public static IWXAPI createWXAPI(Context context, final String appId, final boolean checkSignature) {
        Log.d(TAG, "createWXAPI: appId = " + appId + ", checkSignature = " + checkSignature);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registerId) {
                Log.d(TAG, "registerApp: appId = " + registerId);
                // This is always true here, whereas WeChat's registerApp can return false.
                return true;
            }
        };
    }
}
