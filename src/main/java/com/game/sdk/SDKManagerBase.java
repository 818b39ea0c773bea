/*
 * Sets the lifecycle contract for an SDK manager: init must be implemented, and the result, pause
 * and resume hooks default to no-ops.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Intent;

public abstract class SDKManagerBase {

    public abstract void init(Activity activity);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {};
    public void onPause() {};
    public void onResume() {};
}
