/*
 * Callback that a dialog answers with a map of what the user chose.
 */
package com.obmetro.sdk.callback;

import java.util.Map;

public interface OkEchoCallBack {

    void onEcho(Map<String, Object> data);
}
