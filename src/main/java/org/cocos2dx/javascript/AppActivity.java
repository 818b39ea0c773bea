/*
 * Hosts the Cocos2d-x game and routes activity events to the ActivityExtend singleton. onCreate
 * adds a 1×1 GL view whose renderer records the GPU name, then starts ActivityExtend. Every
 * lifecycle, intent, result and permission callback runs the engine's handler first and then the
 * ActivityExtend method of the same name. Key events reach ActivityExtend before the engine.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.game.extend.ActivityExtend;

import org.cocos2dx.lib.Cocos2dxActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game activity. The engine shows the game; ActivityExtend gives the scripts their device
 * services and gets the activity's lifecycle calls.
 */
public class AppActivity extends Cocos2dxActivity {
    /** Reads the GPU's name when its surface is created. */
    public final TestRenderer testRenderer = new TestRenderer();

    /**
     * Draws nothing; it only needs a GL context so it can read the renderer string once.
     */
    public static class TestRenderer implements GLSurfaceView.Renderer {
        /**
         * volatile because the GL thread writes it and other threads read it; it stays empty until
         * the surface is created.
         */
        public volatile String gpuInfo = "";

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gpuInfo = gl.glGetString(GL10.GL_RENDERER);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A separate GL view gives the renderer its own context; at 1×1 pixels it takes up a
        // single pixel over the game view.
        GLSurfaceView gpuView = new GLSurfaceView(this);
        gpuView.setRenderer(testRenderer);
        addContentView(gpuView, new ViewGroup.LayoutParams(1, 1));
        // Runs after the engine's onCreate, so ActivityExtend receives a fully created activity.
        ActivityExtend.getInstance().init(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityExtend.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityExtend.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityExtend.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityExtend.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityExtend.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ActivityExtend sees every request code, including the one the script's requests use.
        ActivityExtend.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When ActivityExtend consumes the event, as it does with the back key it reports to the
        // script, the engine never sees it; otherwise the engine's dispatch decides.
        return ActivityExtend.getInstance().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
