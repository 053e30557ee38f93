/*
 * Calls sdk.openQiyu with the captured context only when the request succeeds. onFailed and
 * onException do nothing, so a failed request opens nothing.
 */
package com.obmetro.sdk.plugin;

import android.content.Context;

import com.qiyukf.unicorn.api.RequestCallback;

class OkQiyuSdk$1 implements RequestCallback<Void> {
   final OkQiyuSdk sdk;
   final Context context;

   OkQiyuSdk$1(OkQiyuSdk sdk, Context context) {
      this.sdk = sdk;
      this.context = context;
   }

   @Override
   public void onSuccess(Void result) {
      sdk.openQiyu(context);
   }

   @Override
   public void onFailed(int code) {
   }

   @Override
   public void onException(Throwable exception) {
   }
}
