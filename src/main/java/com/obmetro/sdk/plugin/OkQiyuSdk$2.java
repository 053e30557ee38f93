/*
 * Calls sdk.openQiyu with the captured context only on success. Failure codes and exceptions are
 * ignored without retry, so nothing opens after a failure.
 */
package com.obmetro.sdk.plugin;

import android.content.Context;

import com.qiyukf.unicorn.api.RequestCallback;

class OkQiyuSdk$2 implements RequestCallback<Void> {
   final OkQiyuSdk sdk;
   final Context context;

   OkQiyuSdk$2(OkQiyuSdk sdk, Context context) {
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
