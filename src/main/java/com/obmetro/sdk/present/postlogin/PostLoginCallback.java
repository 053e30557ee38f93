/*
 * Called by PostLoginPresenter when the anti-addiction login has answered, whatever the answer.
 */
package com.obmetro.sdk.present.postlogin;

public interface PostLoginCallback {

    void onFinish();
}
