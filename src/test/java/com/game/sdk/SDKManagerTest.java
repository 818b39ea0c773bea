/*
 * Robolectric tests that start AppActivity and check that each third-party SDK is started and that
 * the Adjust and UC bridges pass calls through. Evidence comes from the log tags the stubs write,
 * from the Adjust stub's public static fields, and from the engine bridge log read through
 * ScriptCalls. The Adjust fields are statics that bridge calls change, so each step in a test
 * relies on the flags the earlier steps left behind.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.game.extend.ScriptCalls;
import com.game.sdk.adjust.AdjustManagerBridge;
import com.game.sdk.aligames.AligamesManagerBridge;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    /**
     * setup() takes AppActivity through create, start and resume, so its start-up code has run
     * before any assertion.
     */
    private ActivityController<AppActivity> startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void startingTheGameStartsEverySdkAndAdjustFollowsPauseAndResume() {
        ActivityController<AppActivity> game = startGame();
        // The CrashReport, WXAPIFactory, WatchMan and MdidSdkHelper stubs log under their class
        // name when started, so a non-empty log for a tag shows the call was made; the tag doubles
        // as the failure message.
        for (String tag : Arrays.asList("CrashReport", "WXAPIFactory", "WatchMan", "MdidSdkHelper", "ReportManager")) {
            assertFalse(tag, ShadowLog.getLogsForTag(tag).isEmpty());
        }
        // Adjust.onCreate only stores the config, so the token the activity passed can be read
        // back from it.
        assertEquals("YOUR_ADJUST_APP_TOKEN_TEST", Adjust.config.appToken);
        assertTrue(Adjust.resumed);
        // Adjust.resumed is set by onResume and cleared by onPause, so it flips each way only if
        // the activity forwards both lifecycle steps to Adjust.
        game.pause();
        assertFalse(Adjust.resumed);
        game.resume();
        assertTrue(Adjust.resumed);
    }

    @Test
    public void adjustBridgeTracksEventsWithTheirInfoAndReachesTheSdk() {
        startGame();
        // The stub drops events while its static enabled flag is off and leaves lastEvent
        // unchanged, so tracking is switched on before any event is checked.
        AdjustManagerBridge.setEnabled(true);
        // The info JSON gives revenue as value plus currency type, and the callback and partner
        // objects become string parameters: 9.99 and 3 arrive as "9.99" and "3".
        AdjustManagerBridge.trackEvent("purchase", "{\"revenue\":{\"value\":9.99,\"type\":\"USD\"},\"orderId\":\"o-1\","
                + "\"callback\":{\"price\":9.99},\"partnerPar\":{\"level\":3}}");
        AdjustEvent purchase = Adjust.lastEvent;
        assertEquals("purchase", purchase.eventToken);
        assertEquals(9.99, purchase.revenue, 0);
        assertEquals("USD", purchase.currency);
        assertEquals("o-1", purchase.orderId);
        assertEquals(Collections.singletonMap("price", "9.99"), purchase.callbackParameters);
        assertEquals(Collections.singletonMap("level", "3"), purchase.partnerParameters);
        // An empty info string must still produce a new event, with no order id or revenue carried
        // over from the purchase above.
        AdjustManagerBridge.trackEvent("purchase", "");
        assertNotSame(purchase, Adjust.lastEvent);
        assertNull(Adjust.lastEvent.orderId);
        assertNull(Adjust.lastEvent.revenue);

        // Neither empty text nor text that is not JSON may throw; each still tracks an event under
        // its own token, "open " or "open not json", with revenue and order id unset.
        for (String info : Arrays.asList("", "not json")) {
            AdjustManagerBridge.trackEvent("open " + info, info);
            assertEquals("open " + info, Adjust.lastEvent.eventToken);
            assertNull(Adjust.lastEvent.revenue);
            assertNull(Adjust.lastEvent.orderId);
            assertNotSame(purchase, Adjust.lastEvent);
        }

        AdjustManagerBridge.setOfflineMode(true);
        assertTrue(Adjust.offline);
        AdjustManagerBridge.pushToken("push-1");
        assertEquals("push-1", Adjust.pushToken);
        // The stub has no adid and no Amazon id, so the bridge must pass null back. getGoogleAdId
        // has no assertion, so it only has to return without throwing.
        assertNull(AdjustManagerBridge.getAdDeviceId());
        assertNull(AdjustManagerBridge.getAmazonAdId());
        AdjustManagerBridge.getGoogleAdId();
        AdjustManagerBridge.setEnabled(false);
        assertFalse(AdjustManagerBridge.adjustIsEnabled());
        AdjustManagerBridge.setEnabled(true);
        // forgetMe sets the stub's forgotten flag and also turns tracking off, which
        // adjustIsEnabled must then report.
        AdjustManagerBridge.adjustForgetMe();
        assertTrue(Adjust.forgotten);
        assertFalse(AdjustManagerBridge.adjustIsEnabled());
        // Tracking is switched back on because the stub's flags are statics that outlive this
        // method.
        AdjustManagerBridge.setEnabled(true);
    }

    @Test
    public void ucSdkAnswersEachCallThroughItsScriptCallbackOnceInitialised() {
        // The UC SDK is not initialised yet, so the stub's login throws AliNotInitException. The
        // test requires that no exception escapes the bridge and that no script is sent.
        startGame();
        AligamesManagerBridge.aligamesLogin();
        assertEquals(Collections.emptyList(), ScriptCalls.run());

        // After init, each stub answer reaches the bridge's receiver before the call returns and
        // becomes one platformCallBack script.
        AligamesManagerBridge.aligamesDelayInit();
        AligamesManagerBridge.aligamesLogin();
        AligamesManagerBridge.aligamesLogout();
        AligamesManagerBridge.aligamesPay("info", "6", "https://notify.example", "order1", "acc", "MD5", "sign");
        AligamesManagerBridge.aligamesExit();
        // Pay traces as follows: the amount "6" is parsed with Float.parseFloat and comes back as
        // "6.0" with "order1", the stub's pay way 0 and its empty pay way name. Login carries the
        // stub's fixed failure message.
        assertEquals(Arrays.asList(
                "platformCallBack.onAligamesInit(\"true\",\"\");",
                "platformCallBack.onAligamesLogin(\"false\",\"login failed: there is no account service here\");",
                "platformCallBack.onAligamesLogout(\"false\");",
                "platformCallBack.onAligamesCreateOrder(\"false\",\"6.0\",\"order1\",\"0\",\"\");",
                "platformCallBack.onAligamesExit(\"true\");"), ScriptCalls.run());

        // With the receiver unregistered, exit still succeeds in the stub but no receiver gets its
        // result, so the cumulative count stays at 5.
        AligamesManagerBridge.aligamesUnRegister();
        AligamesManagerBridge.aligamesExit();
        assertEquals(5, ScriptCalls.run().size());
    }
}
