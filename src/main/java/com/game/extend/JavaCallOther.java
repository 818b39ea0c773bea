/*
 * Sends events from Java into the script runtime. Each notifier turns its arguments into strings
 * and calls callJSFun. callJSFun queues a task on the GL view's event thread, and that task builds
 * a call such as platformCallBack.onKeyBack("0","1"); and evaluates it.
 */
package com.game.extend;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaCallOther {

    private static String TS_CLASS_NAME = "platformCallBack.";
    private final static String TAG = JavaCallOther.class.getSimpleName();

    // 拼接 JS 调用语句，参数均以字符串传递
    private static String getJsMethodPath(final String... methodNameAndParam) {
        String result = TS_CLASS_NAME;
        if(methodNameAndParam.length < 1){
            Log.d(TAG, "getJsMethodPath Error: methodNameAndParam is null !!!");
        }
        result += methodNameAndParam[0];
        result += "(";

        // Every argument becomes a quoted string literal. Backslashes are escaped first so that
        // the escapes added later are not doubled: a"b becomes "a\"b". The separator ",", with no
        // space, goes between arguments only.
        for (int i = 1 ; i < methodNameAndParam.length ; i ++) {
            String v = methodNameAndParam[i];
            result += "\"" + v.replace("\\", "\\\\").replace("\"","\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r") + "\"";
            if(i<(methodNameAndParam.length -1))
            {
                result += ",";
            }
        }

        result += ");";

        Log.d(TAG, "Final TS MethodPath is : " + result);
        return result;
    }

    public static void noticeOnNotPermissionEnd(final int type) {
        callJSFun("noticeOnNotPermissionEnd", String.valueOf(type));
    }

    public static void noticeOnPermissionEnd(final int type) {
        callJSFun("noticeOnPermissionEnd", String.valueOf(type));
    }

    public static void onGetClipBoardTextSuccess(final String str) {
        callJSFun("onGetClipBoardTextSuccess", str);
    }

    public static void onKeyBack(final int repeatCount, final int direction) {
        callJSFun("onKeyBack", String.valueOf(repeatCount), String.valueOf(direction));
    }

    public static void callJSFun(final String... methodNameAndParam) {
        // Both building and evaluating the call happen inside the queued task, on the GL view's
        // thread, not on the caller's thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                String jsMethodPath = getJsMethodPath(methodNameAndParam);
                Cocos2dxJavascriptJavaBridge.evalString(jsMethodPath);
            }
        });
    }

    /**
     * Turns null into "" and returns any other string unchanged.
     */
    public static String escapeNull(String str) {
        return str == null ? "" : str;
    }
}
