// Plain stand-in for the Cocos2d-x script bridge (the engine is not served here): there is no
// script engine, so the script it is given is only logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // Only logs value; Cocos2d-x runs it.
        Log.d(TAG, value);
    }
}
