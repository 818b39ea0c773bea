// Plain stand-in for the Cocos2d-x engine view (the engine is not served here): queued events run
// on a handler of the main looper in place of the engine's GL thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView mGLSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mGLSurfaceView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mGLSurfaceView;
    }

    @Override
    public void queueEvent(Runnable r) {
        // Runs r on the main thread, not the GL render thread.
        mHandler.post(r);
    }
}
