// Plain stand-in for the WeChat open SDK's API (not served here): only the call the app makes.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
