// Plain stand-in for the Adjust SDK (not served here): Google ad id listener.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
