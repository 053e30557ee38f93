/*
 * Holds the game's Activity that init stored, for the code that has no context of its own.
 */
package com.obmetro.sdk.utils.helper;

import android.app.Activity;

public class Holder {

    private static final Holder INSTANCE = new Holder();
    private Activity activity;

    private Holder() {
    }

    public static Holder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
