/*
 * Drains the main looper, then returns every script the engine's bridge logged under its tag; logs
 * are not cleared, so each call returns all scripts logged so far in the test.
 */
package com.game.extend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** The scripts that reached the engine's bridge, after the engine's queue has run. */
public final class ScriptCalls {
    private ScriptCalls() {
    }

    public static List<String> run() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        // The list only grows within a test: in SDKManagerTest, unregistering a receiver and then
        // calling exit leaves the count at 5.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
