/*
 * The loading indicator: a dialog in the given theme (ok_new_loadingDialogStyle) that shows only a
 * spinning ProgressBar.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class OkLoadingView extends Dialog {

    public OkLoadingView(Activity activity, int style) {
        super(activity, style);
        setContentView(new ProgressBar(activity));
    }
}
