/*
 * Drives the Aligames game SDK (UCGameSdk) for login, payment, logout and exit against one stored
 * activity. init only records the activity. delayInit then registers the shared event receiver and
 * starts the SDK with the game id read from app metadata, so init must come first. Results come
 * back asynchronously: each receiver handler forwards its outcome to AligamesManagerBridge.
 * Exceptions thrown by the SDK calls are printed and not rethrown.
 */
package com.game.sdk.aligames;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.game.extend.Utils;

public class AligamesManager {
    public static final String TAG = "AligamesManager";
    /**
     * The lint warning is suppressed because this static singleton keeps a reference to an
     * Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AligamesManager instance;
    private Activity activity;

    /**
     * A single static receiver is shared by every instance. Handlers mostly come in pairs that
     * make the same bridge call with a true or false status, for example onInitSucc sends (true,
     * "") and onInitFailed sends (false, msg).
     */
    private static final SDKEventReceiver sdkEventReceiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            AligamesManagerBridge.onAligamesInit(true, "");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            AligamesManagerBridge.onAligamesInit(false, msg);
        }

        @Subscribe(event = 4)
        private void onLoginSuccess(String msg) {
            AligamesManagerBridge.onAligamesLogin(true, msg);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            AligamesManagerBridge.onAligamesLogin(false, msg);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            AligamesManagerBridge.onAligamesCreateOrder(true, orderInfo.getOrderAmount(), orderInfo.getOrderId(),
                    orderInfo.getPayWay(), orderInfo.getPayWayName());
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // Reports the same order fields as a successful order, with status false.
            AligamesManagerBridge.onAligamesCreateOrder(false, orderInfo.getOrderAmount(), orderInfo.getOrderId(),
                    orderInfo.getPayWay(), orderInfo.getPayWayName());
        }

        @Subscribe(event = 13)
        private void onLogoutSuccess() {
            AligamesManagerBridge.onAligamesLogout(true);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            AligamesManagerBridge.onAligamesLogout(false);
        }

        @Subscribe(event = 15)
        private void onExitSuccess() {
            AligamesManagerBridge.onAligamesExit(true);
        }

        @Subscribe(event = 16)
        private void onExitCancel() {
            AligamesManagerBridge.onAligamesExit(false);
        }

        @Subscribe(event = 23)
        private void onSwitchAccount(String data) {
            // The data argument is not used, so the bridge is told only that the account switched.
            AligamesManagerBridge.onAligamesSwitchAccount();
        }
    };

    public AligamesManager() {
    }

    public static AligamesManager getInstance() {
        if (instance == null) {
            synchronized (AligamesManager.class) {
                if (instance == null) {
                    instance = new AligamesManager();
                }
            }
        }
        return instance;
    }


    /**
     * Reads the activity stored by init. The metadata value must be an integer string, otherwise
     * parseInt throws NumberFormatException, which is not caught here.
     */
    public void delayInit() {
        // Registering before initSdk puts the handlers in place before the SDK can report whether
        // init succeeded.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
        // aligames注册的游戏ID
        String appid = Utils.getMeta("aligames_app_id", activity);
        // 游戏ID与横竖屏
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(Integer.parseInt(appid));
        // Orientation is fixed to portrait.
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        // 创建接入参数SDKParams
        SDKParams sdkParams = new SDKParams();
        // 游戏参数
        sdkParams.put("gameParams", gameParamInfo);
        // 游戏启动时未申请权限
        sdkParams.put("game_had_request_permission", false);
        // Only the missing-activity exception is caught here; initSdk is not declared here to
        // throw the not-initialized one.
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public void exit() {
        try {
            // The second argument is always null; login and logout below pass null in the same
            // way.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void login() {
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * All seven values go to the SDK as strings under fixed keys. The outcome arrives later
     * through onCreateOrderSucc or onPayUserExit.
     */
    public void pay(String callbackInfo, String amount, String notifyUrl, String cpOrderId, String accountId, String signType, String sign) {

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("callbackInfo", callbackInfo);
        sdkParams.put("amount", amount);
        sdkParams.put("notifyUrl", notifyUrl);
        sdkParams.put("cpOrderId", cpOrderId);
        sdkParams.put("accountId", accountId);
        sdkParams.put("signType", signType);
        sdkParams.put("sign", sign);

        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stops event delivery; calling delayInit again registers the receiver once more.
     */
    public void unRegister() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkEventReceiver);
    }
}
