/*
 * Carries traffic in two directions. The on* methods are called by AligamesManager's event
 * receiver and pass each outcome, converted to strings, to JavaCallOther.callJSFun under the same
 * name. The methods after the jsBridge marker are entry points that forward each call to the
 * shared AligamesManager. They only work after SDKManager.init has stored the activity.
 */
package com.game.sdk.aligames;

import com.game.extend.JavaCallOther;

public class AligamesManagerBridge {
    public static final String TAG = "AligamesManagerBridge";

    /**
     * Every value is turned into text, so true with an amount of 6.0 and pay way 3 are sent as
     * "true", "6.0" and "3". escapeNull is applied to every field except the status.
     */
    public static void onAligamesCreateOrder(boolean status, float amount, String OrderId, int PayWay, String PayWayName) {
        JavaCallOther.callJSFun("onAligamesCreateOrder",
                String.valueOf(status),
                JavaCallOther.escapeNull(String.valueOf(amount)),
                JavaCallOther.escapeNull(OrderId),
                JavaCallOther.escapeNull(String.valueOf(PayWay)),
                JavaCallOther.escapeNull(PayWayName));
    }

    public static void onAligamesExit(boolean status) {
        JavaCallOther.callJSFun("onAligamesExit", String.valueOf(status));
    }

    /**
     * msg is passed on without escapeNull, unlike the order fields; onInitSucc sends an empty
     * string.
     */
    public static void onAligamesInit(boolean status, String msg) {
        JavaCallOther.callJSFun("onAligamesInit", String.valueOf(status), msg);
    }

    public static void onAligamesLogin(boolean status, String msg) {
        JavaCallOther.callJSFun("onAligamesLogin", String.valueOf(status), msg);
    }

    public static void onAligamesLogout(boolean status) {
        JavaCallOther.callJSFun("onAligamesLogout", String.valueOf(status));
    }

    /**
     * Sends no arguments, because the receiver drops the account data.
     */
    public static void onAligamesSwitchAccount() {
        JavaCallOther.callJSFun("onAligamesSwitchAccount");
    }

    // jsBridge
    public static void aligamesDelayInit() {
        AligamesManager.getInstance().delayInit();
    }

    public static void aligamesExit() {
        AligamesManager.getInstance().exit();
    }

    public static void aligamesLogin() {
        AligamesManager.getInstance().login();
    }

    public static void aligamesLogout() {
        AligamesManager.getInstance().logout();
    }

    /**
     * Arguments are passed on in the same order that AligamesManager.pay puts them into its
     * parameters.
     */
    public static void aligamesPay(String callbackInfo, String amount, String notifyUrl, String cpOrderId, String accountId, String signType, String sign) {
        AligamesManager.getInstance().pay(callbackInfo, amount, notifyUrl, cpOrderId, accountId, signType, sign);
    }

    public static void aligamesUnRegister() {
        AligamesManager.getInstance().unRegister();
    }
}
