/*
 * Wraps the runtime-permission calls the script makes on one activity. checkPermission asks the
 * activity directly; requestPermissions starts the system request under code 10010, either at once
 * or from an explanation dialog's button. The activity has to forward its
 * onRequestPermissionsResult here. That method folds the per-permission results into one
 * granted-or-refused notice for the script.
 */
package com.game.extend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.jallezo.lrs.R;

import org.cocos2dx.javascript.AppActivity;

/**
 * Runtime permissions asked for by the script. The outcome of its own request goes back to the
 * script through JavaCallOther; results for other request codes are left to their owners.
 */
public class PluginPermission {
    /** Distinct from ActivityExtend's 10011 and 10012. */
    public static final int PERMISSION_REQUESTCODE = 10010;

    /**
     * The game activity: the grant check runs on it, it owns the dialog and it receives the system
     * request.
     */
    private final AppActivity mContext;

    public PluginPermission(AppActivity context) {
        mContext = context;
    }

    public boolean checkPermission(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A non-empty explanation is shown first; its button goes on to the system request.
     */
    public void requestPermissions(final String[] permissions, String explanation) {
        // A null or empty explanation skips the dialog and starts the system request at once.
        if (explanation == null || explanation.isEmpty()) {
            ActivityCompat.requestPermissions(mContext, permissions, PERMISSION_REQUESTCODE);
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.permission_title)
                .setMessage(explanation)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so this button is the only way past it,
                        // and it always leads to the request.
                        ActivityCompat.requestPermissions(mContext, permissions, PERMISSION_REQUESTCODE);
                    }
                })
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUESTCODE) {
            return;
        }
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        // Every entry must be granted: {GRANTED, DENIED} folds to false and {GRANTED, GRANTED}
        // stays true.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // The script receives the request code itself, so both notices carry 10010.
            JavaCallOther.noticeOnPermissionEnd(requestCode);
        } else {
            JavaCallOther.noticeOnNotPermissionEnd(requestCode);
        }
    }
}
