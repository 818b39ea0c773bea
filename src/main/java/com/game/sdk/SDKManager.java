/*
 * Keeps one shared instance that starts every third-party SDK in a fixed order when the game
 * activity is created. It forwards pause and resume to Adjust only. Adjust gets the release token
 * when the build type is "release" and the test token otherwise, with no start delay and every
 * optional setting off.
 */
package com.game.sdk;

import android.app.Activity;

import com.game.extend.ActivityExtend;
import com.game.sdk.adjust.AdjustManager;
import com.game.sdk.aligames.AligamesManager;
import com.game.sdk.bugly.BuglyManager;
import com.game.sdk.oaid.OaidManager;
import com.game.sdk.report.ReportManager;
import com.game.sdk.wxShare.WXShareManager;
import com.game.sdk.yiDun.YiDunManager;

public class SDKManager extends SDKManagerBase {
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static final String ADJUST_APP_TOKEN_TEST = "YOUR_ADJUST_APP_TOKEN_TEST";
    private static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the unlocked first check in getInstance depends on.
     */
    private static volatile SDKManager instance;
    private SDKManager() {}

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating a manager.
     */
    public static SDKManager getInstance() {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPause() {
        // Only Adjust receives pause and resume; no other SDK started in init gets these lifecycle
        // hooks.
        AdjustManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        AdjustManager.getInstance().onResume();
    }

    /**
     * AligamesManager.init only stores the activity, so the Aligames SDK itself starts later, when
     * its delayInit is called through the bridge.
     */
    @Override
    public void init(Activity context) {
        // bugly初始化
        BuglyManager.getInstance().init(context, BUGLY_APP_ID, false);

        // adjust初始化，release包使用正式token，其余使用测试token
        AdjustManager.getInstance().init(context, ActivityExtend.getInstance().getBuildType().equals("release") ? ADJUST_APP_TOKEN : ADJUST_APP_TOKEN_TEST, 0, false, false, false, false, false, false);

        // 初始化aligames的sdk
        AligamesManager.getInstance().init(context);

        // 微信分享
		WXShareManager.getInstance().init(context);
        // 初始化易盾sdk
        YiDunManager.initYiDun(context);

        // 初始化oaid
        OaidManager.getInstance().init(context);

        // 上报开启
        ReportManager.initReport(context);
    }
}
