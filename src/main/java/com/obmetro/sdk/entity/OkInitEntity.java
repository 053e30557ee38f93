/*
 * Init settings that the game hands the SDK (for now only the debug switch).
 */
package com.obmetro.sdk.entity;

public class OkInitEntity {

    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
