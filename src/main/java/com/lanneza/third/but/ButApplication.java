/*
 * Application subclass that only hands the base context to the platform default and adds no setup
 * of its own.
 */
package com.lanneza.third.but;

import android.app.Application;
import android.content.Context;

public class ButApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
