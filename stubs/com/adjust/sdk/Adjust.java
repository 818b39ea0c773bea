// Plain stand-in for the Adjust SDK (not served here): keeps the tracking state locally and logs
// each call; nothing is sent anywhere.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    public static AdjustConfig config;
    public static AdjustEvent lastEvent;
    public static boolean resumed;
    public static boolean enabled = true;
    public static boolean offline;
    public static String pushToken;
    public static boolean forgotten;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        // Adjust starts its tracking session here; the stub only keeps the config for the tests to
        // read.
        config = adjustConfig;
        Log.d(TAG, "onCreate: token = " + adjustConfig.appToken
                + ", environment = " + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        if (!enabled) {
            Log.d(TAG, "trackEvent: tracking is disabled, dropped " + event.eventToken);
            return;
        }
        // Adjust queues the event to be sent; here it only replaces lastEvent.
        lastEvent = event;
        Log.d(TAG, "trackEvent: token = " + event.eventToken
                + ", revenue = " + event.revenue
                + ", currency = " + event.currency
                + ", orderId = " + event.orderId
                + ", callback = " + event.callbackParameters
                + ", partner = " + event.partnerParameters);
    }

    public static void onResume() {
        resumed = true;
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        resumed = false;
        Log.d(TAG, "onPause");
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        Log.d(TAG, "setEnabled: " + isEnabled);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setOfflineMode(boolean offlineMode) {
        offline = offlineMode;
        Log.d(TAG, "setOfflineMode: " + offlineMode);
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
        Log.d(TAG, "setPushToken: " + token);
    }

    public static void gdprForgetMe(Context context) {
        forgotten = true;
        enabled = false;
        Log.d(TAG, "gdprForgetMe: tracking switched off");
    }

    /** Only the Adjust server hands out an adid, so there is none here. */
    public static String getAdid() {
        return null;
    }

    /** No device id is read here. */
    public static String getAmazonAdId(Context context) {
        return null;
    }

    /** No device id is read here, so the listener gets null. */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead listener) {
        listener.onGoogleAdIdRead(null);
    }
}
