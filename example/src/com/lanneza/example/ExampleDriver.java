/*
 * Drives the example under Robolectric as a user would: presses the example's buttons, types into
 * the SDK's dialogs and presses theirs (found by resource name), and waits for the replies.
 */
package com.lanneza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obmetro.sdk.utils.ResourceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

public class ExampleDriver {

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight finish and their replies reach the UI. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void press(ExampleActivity activity, String button) {
        activity.findButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest showing dialog that holds a view of this name; waits for one. */
    public static Dialog dialogWith(String idName) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = findDialog(idName)) != null);
        return found[0];
    }

    public static Dialog findDialog(String idName) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && view(dialog, idName) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static View view(Dialog dialog, String idName) {
        int id = ResourceUtil.getId(dialog.getContext(), idName);
        return id == 0 ? null : dialog.findViewById(id);
    }

    public static void click(String idName) {
        view(dialogWith(idName), idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into an EditText, or into the EditText inside one of the SDK's field views. */
    public static void type(String idName, String text) {
        editText(view(dialogWith(idName), idName)).setText(text);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup && editText(child) != null) {
                return editText(child);
            }
        }
        return null;
    }

    public static String text(String idName) {
        return ((TextView) view(dialogWith(idName), idName)).getText().toString();
    }

    /** The text of the TextView of this name in the newest popup window. */
    public static String popupText(String idName) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) popup.findViewById(ResourceUtil.getId(popup.getContext(), idName))).getText().toString();
    }

    /** The error line under one of the SDK's field views, "" when hidden. */
    public static String errorText(String idName) {
        TextView error = (TextView) ((ViewGroup) view(dialogWith(idName), idName)).getChildAt(1);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }
}
