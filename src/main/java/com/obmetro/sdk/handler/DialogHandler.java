/*
 * Queues dialogs and shows them one after another: the next one opens when the one on screen is
 * dismissed. showDialogs() does nothing while a queued dialog is still showing.
 */
package com.obmetro.sdk.handler;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.LinkedList;

public class DialogHandler {

    private static final DialogHandler INSTANCE = new DialogHandler();
    private final LinkedList<Dialog> dialogs = new LinkedList<>();
    private Dialog current;

    private DialogHandler() {
    }

    public static DialogHandler getInstance() {
        return INSTANCE;
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public void showDialogs() {
        if ((current != null && current.isShowing()) || dialogs.isEmpty()) {
            return;
        }
        current = dialogs.poll();
        // 当前弹窗关闭后显示下一个
        current.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                current = null;
                showDialogs();
            }
        });
        current.show();
    }
}
