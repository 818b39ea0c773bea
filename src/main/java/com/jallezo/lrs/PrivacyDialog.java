/*
 * A dialog in the privacy theme whose layout is inflated in the constructor.
 */
package com.jallezo.lrs;

import android.app.Dialog;
import android.content.Context;

/**
 * The privacy consent. Its views exist from the constructor on, so they can be looked up before
 * show().
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        // Neither the back key nor a touch outside can dismiss it.
        setCancelable(false);
    }
}
