/*
 * Outcome of ForceUpdateChecker: no answer from the server, or no forced update so the login may
 * go on. A forced update calls neither.
 */
package com.obmetro.sdk.present.forceupdate;

public interface ForceUpdateCallback {

    void onNetworkFail();

    void onContinue();
}
