/*
 * A plain alert with a title, a message and one confirm button that runs onConfirm. Map keys:
 * alertTitle, alertMessage, blockCancel (Boolean; true makes the alert not cancelable).
 */
package com.obmetro.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

public class DialogUtil {

    public static void showAlertDialog(Activity activity, Map<String, Object> map, final Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle((String) map.get("alertTitle"))
                .setMessage((String) map.get("alertMessage"))
                .setCancelable(!Boolean.TRUE.equals(map.get("blockCancel")))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .show();
    }
}
