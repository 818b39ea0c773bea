/*
 * Exposes the Adjust wrapper as static methods, so callers need no reference to the shared
 * instance. Each call goes through AdjustManager.getInstance, which creates the manager if none
 * exists. Calls that rely on the stored activity still need SDKManager.init to have run first.
 */
package com.game.sdk.adjust;

public class AdjustManagerBridge {
    public static void adjustForgetMe() {
        AdjustManager.getInstance().adjustForgetMe();
    }

    public static boolean adjustIsEnabled() {
        return AdjustManager.getInstance().adjustIsEnabled();
    }

    public static String getAdDeviceId() {
        return AdjustManager.getInstance().getAdDeviceId();
    }

    public static String getAmazonAdId() {
        return AdjustManager.getInstance().getAmazonAdId();
    }

    public static void getGoogleAdId() {
        AdjustManager.getInstance().getGoogleAdId();
    }

    public static void pushToken(String token) {
        AdjustManager.getInstance().pushToken(token);
    }

    public static void setEnabled(boolean enabled) {
        AdjustManager.getInstance().setEnabled(enabled);
    }

    public static void setOfflineMode(boolean enabled) {
        AdjustManager.getInstance().setOfflineMode(enabled);
    }

    /**
     * eventInfo is passed on unchanged, as the JSON string that AdjustManager.trackEvent parses.
     */
    public static void trackEvent(String eventName, String eventInfo) {
        AdjustManager.getInstance().trackEvent(eventName, eventInfo);
    }
}
