/*
 * Wraps the Adjust SDK in one shared instance. init builds a production AdjustConfig with logging
 * suppressed, adds the optional settings its flags select, and hands it to Adjust.onCreate.
 * trackEvent turns a JSON description into an AdjustEvent and sends it. The remaining methods pass
 * straight through to the static Adjust API. Several of them use the activity stored by init, so
 * init must run before them.
 */
package com.game.sdk.adjust;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.game.extend.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdjustManager {
    private static final String TAG = AdjustManager.class.getSimpleName();
    private static AdjustManager instance;
    /**
     * Set only by init and null until then; used by forget-me, the Amazon and Google ad id
     * lookups, and the push token.
     */
    private Activity mContext;
    /**
     * Holds the last AdjustEvent tracked under each event name for the manager's lifetime.
     */
    private Map<String, AdjustEvent> adjustEvents = new HashMap<String, AdjustEvent>();

    private AdjustManager() {
    }

    public static AdjustManager getInstance() {
        if (instance == null) {
            synchronized (AdjustManager.class) {
                if (instance == null) {
                    instance = new AdjustManager();
                }
            }
        }
        return instance;
    }

    // reserved is not used
    public void init(
        Activity context,
        String appToken,
        float delayStart,
        boolean enableAttribution,
        boolean reserved,
        boolean enableEventCallbacks,
        boolean enableSessionCallbacks,
        boolean eventBuffering,
        boolean sendInBackground) {
        Log.d(TAG, "initAdJust: token = " + appToken);
        mContext = context;
        // The environment is always production whatever token is passed, so SDKManager separates
        // test from release builds only by the token it picks.
        AdjustConfig config =
            new AdjustConfig(
                mContext, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // SUPRESS turns off Adjust's own log output.
        config.setLogLevel(LogLevel.SUPRESS);
        // A delay is set only when positive; SDKManager passes 0, so its start is not delayed.
        if (delayStart > 0f) {
            config.setDelayStart(delayStart);
        }
        // The listeners below have empty bodies, so enabling a flag registers the callback but
        // nothing is done with the data it receives.
        if (enableAttribution) {
            config.setOnAttributionChangedListener(
                new OnAttributionChangedListener() {
                    @Override
                    public void onAttributionChanged(AdjustAttribution attribution) {}
                });
        }
        if (enableEventCallbacks) {
            config.setOnEventTrackingSucceededListener(
                new OnEventTrackingSucceededListener() {
                    @Override
                    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {}
                });
            config.setOnEventTrackingFailedListener(
                new OnEventTrackingFailedListener() {
                    @Override
                    public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {}
                });
        }
        if (enableSessionCallbacks) {
            config.setOnSessionTrackingSucceededListener(
                new OnSessionTrackingSucceededListener() {
                    @Override
                    public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {}
                });
            config.setOnSessionTrackingFailedListener(
                new OnSessionTrackingFailedListener() {
                    @Override
                    public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {}
                });
        }
        if (eventBuffering) {
            config.setEventBufferingEnabled(true);
        }
        if (sendInBackground) {
            config.setSendInBackground(true);
        }
        // Must come last, because the config is handed to the SDK here and the settings above have
        // to be on it first.
        Adjust.onCreate(config);
    }

    /**
     * eventInfo is a JSON string with optional keys revenue {value, type}, orderId, callback and
     * partnerPar; for example {"revenue":{"value":1.99,"type":"USD"},"orderId":"A1"} sets revenue
     * 1.99 USD and order id A1 and adds no parameters.
     */
    public void trackEvent(String event, String eventInfo) {
        // A new event each call, so no revenue, order id or parameters carry over from the last.
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // The map holds this same object, so the fields filled in below also appear on the stored
        // entry.
        adjustEvents.put(event, adjustEvent);
        JSONObject jsonObj = Utils.stringToJSONObject(eventInfo);
        // optJSONObject gives null when the key is missing or not an object, which skips revenue;
        // a missing "value" becomes NaN and a missing "type" becomes an empty string.
        JSONObject revenue = jsonObj.optJSONObject("revenue");
        if (revenue != null) {
            adjustEvent.setRevenue(
                revenue.optDouble("value"), revenue.optString("type"));
        }
        // optString returns "" for a missing key, so the isEmpty check leaves the order id unset.
        String orderId = jsonObj.optString("orderId");
        if (orderId != null && !orderId.isEmpty()) {
            adjustEvent.setOrderId(orderId);
        }
        JSONObject callback = jsonObj.optJSONObject("callback");
        if (callback != null) {
            // Every key is copied as text through optString, so {"level":5} adds the parameter
            // level = "5"; partner parameters below follow the same rule.
            Iterator<String> iterator = callback.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                adjustEvent.addCallbackParameter(key, callback.optString(key));
            }
        }
        JSONObject partnerPar = jsonObj.optJSONObject("partnerPar");
        if (partnerPar != null) {
            Iterator<String> iterator = partnerPar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                adjustEvent.addPartnerParameter(key, partnerPar.optString(key));
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    public void adjustForgetMe() {
        Adjust.gdprForgetMe(mContext);
    }

    public boolean adjustIsEnabled() {
        return Adjust.isEnabled();
    }

    public String getAdDeviceId() {
        return Adjust.getAdid();
    }

    public String getAmazonAdId() {
        return Adjust.getAmazonAdId(mContext);
    }

    /**
     * The id arrives through an empty callback, so this method hands no value back to its caller.
     */
    public void getGoogleAdId() {
        Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {}
        });
    }

    /**
     * Reached from SDKManager.onPause; onResume below is reached from SDKManager.onResume.
     */
    public void onPause() {
        Adjust.onPause();
    }

    public void onResume() {
        Adjust.onResume();
    }

    public void pushToken(String token) {
        Adjust.setPushToken(token, mContext);
    }

    public void setEnabled(boolean enabled) {
        Adjust.setEnabled(enabled);
    }

    public void setOfflineMode(boolean offlineMode) {
        Adjust.setOfflineMode(offlineMode);
    }
}
