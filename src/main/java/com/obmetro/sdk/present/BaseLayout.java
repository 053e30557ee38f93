/*
 * Base for SDK screens that act both as click listeners and as the view a presenter reports to.
 * init runs initView before initPresenter, so the views exist before a presenter can attach to
 * them. The loading dialog is created on first use and then reused. Cancelling it routes to
 * onLoadingDialogCancel, where a subclass can cancel its running task.
 */
package com.obmetro.sdk.present;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.obmetro.sdk.dialog.OkLoadingView;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.view.OkBaseView;

public abstract class BaseLayout implements View.OnClickListener, OkBaseView {
   private OkLoadingView mOkLoadingDialog;
   public Activity mGameAct;
   public Context mCtx;

   public BaseLayout(Activity act) {
      this.mGameAct = act;
      // The application context is kept for resource lookups, while the dialog itself is built on
      // the Activity.
      this.mCtx = this.mGameAct.getApplicationContext();
   }

   @Override
   public void showLoading() {
         OkLogger.d("showLoading is called");
         if (this.mOkLoadingDialog == null) {
            this.mOkLoadingDialog = new OkLoadingView(this.mGameAct, ResourceUtil.getStyleId(this.mCtx, "ok_new_loadingDialogStyle"));
            // A touch outside the dialog does not cancel it. Any other cancel reaches
            // onLoadingDialogCancel through the listener below.
            this.mOkLoadingDialog.setCanceledOnTouchOutside(false);
            this.mOkLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
               @Override
               public void onCancel(DialogInterface dialog) {
                  BaseLayout.this.onLoadingDialogCancel();
               }
            });
         }

         this.mOkLoadingDialog.show();

   }

   @Override
   public void dismissLoading() {
      if (this.mOkLoadingDialog != null) {
         this.mOkLoadingDialog.dismiss();
      }

   }

   public void init() {
      initView();
      initPresenter();
   }

   protected abstract void initView();

   protected abstract void initPresenter();

   protected abstract void restoreState();

   protected abstract void saveState();

   protected abstract void onLoadingDialogCancel();
}
