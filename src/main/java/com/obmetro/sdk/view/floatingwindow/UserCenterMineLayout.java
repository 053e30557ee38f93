/*
 * Builds the "mine" page of the user center: account actions, terms and privacy pages, messages, a
 * gift entry and the user's name and id. initView inflates the layout once, places it in the
 * dialog, finds each item and wires click and touch listeners. initPresenter must run after
 * initView, because it writes into the TextViews found there. It also starts a QueryPresenter
 * request whose task 6000 result shows or hides the news red dot. Clicks route to dialog screens
 * chosen from the cached current user's phone and real-name state, and presses shrink the touched
 * item briefly.
 */
package com.obmetro.sdk.view.floatingwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmetro.sdk.dialog.BartGiftDialog;
import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.dialog.OkUserCenterDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseFlag;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.QueryPresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

//游戏我的
public class UserCenterMineLayout extends BaseLayout implements View.OnClickListener, View.OnTouchListener{

    /**
     * Kept alongside the base class's mCtx and mGameAct; layout and id lookups here go through it.
     */
    private Activity act;

    private int red_dot_id;
    private String uid;
    private String username;
    private OkUserCenterDialog okUserCenterDialog;

    View mModifyPasswordItem;
    View mAccountSafeItem;
    View mLogoutItem ;
    View mRealNameItem;
    View mNewsItem;
    View mRedDot;
    View mTermsItem;
    View mPrivacyItem;

    TextView mUserName;
    TextView mUserId;
    TextView mVersionCode;


    /**
     * Created on the first gift tap and reused afterwards.
     */
    BartGiftDialog mBartGiftDialog;


    private int modify_password_item_id;
    private int account_safe_item_id;
    private int logout_item_id;
    private int real_name_item_id;
    private int terms_id;
    private int privacy_id;
    private int user_name_id;
    private int user_id;
    private int version_code_id;
    private int news_id;

    private int mLayoutId;
    View mLayoutView;

    public UserCenterMineLayout(Activity act, OkUserCenterDialog okUserCenterDialog) {
        super(act);
        this.act = act;
        this.okUserCenterDialog = okUserCenterDialog;
    }

    @Override
    protected void initPresenter() {
        uid = DataCacheHandler.getUserId();
        // Guests get a fixed label, phone-bound users their phone number, and everyone else the
        // cached user name; the result is also what onClick passes to showLogout.
        if(DataCacheHandler.getCurrentUser().isGuest()){
            username = "游客";
        }else if(DataCacheHandler.getCurrentUser().isPhoneBound()){
            username = DataCacheHandler.getCurrentUser().getPhone();
        }else{
            username = DataCacheHandler.getUserName();
        }
        // mUserName, mVersionCode and mUserId are only assigned in initView, so that must run
        // first.
        mUserName.setText(username);
        // The version text is a fixed string, not read from the package.
        mVersionCode.setText("版本号  v2.1.1");
        mUserId.setText(uid);

        // create network presenter
        QueryPresenter queryPresenter = new QueryPresenter(mCtx);
        queryPresenter.attachView(this);
        queryPresenter.queryProduct(uid);
    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    @Override
    public void initView() {
        // Resolved on every call, unlike the view, which is inflated once.
        mLayoutId = ResourceUtil.getLayoutId(act, "ok_user_center_mine");

        if (null == mLayoutView) {
            mLayoutView = LayoutInflater.from(act).inflate(mLayoutId, null);
        }

        okUserCenterDialog.setViewContainerContent(mLayoutView);

        modify_password_item_id = ResourceUtil.getId(act, "user_center_modify_password_item");
        mModifyPasswordItem = mLayoutView.findViewById(modify_password_item_id);

        account_safe_item_id = ResourceUtil.getId(act, "user_center_account_safe_item");
        mAccountSafeItem = mLayoutView.findViewById(account_safe_item_id);

        real_name_item_id = ResourceUtil.getId(act, "user_center_real_name_item");
        mRealNameItem = mLayoutView.findViewById(real_name_item_id);

        news_id = ResourceUtil.getId(act, "user_center_news_item");
        mNewsItem = mLayoutView.findViewById(news_id);

        terms_id = ResourceUtil.getId(act, "user_center_terms_item");
        mTermsItem = mLayoutView.findViewById(terms_id);

        privacy_id = ResourceUtil.getId(act, "user_center_privacy_item");
        mPrivacyItem = mLayoutView.findViewById(privacy_id);

        int gift_id = ResourceUtil.getId(act, "user_center_gift_item");
        View giftItem = mLayoutView.findViewById(gift_id);

        // Hidden when no gift is cached, but it still gets a click listener below, which checks
        // again.
        if(!DataCacheHandler.hasGift()){
            giftItem.setVisibility(View.GONE);
        }

        logout_item_id = ResourceUtil.getId(act, "user_center_logout_item");
        mLogoutItem = mLayoutView.findViewById(logout_item_id);

        red_dot_id = ResourceUtil.getId(mCtx, "news_red_dot");
        // Looked up through the dialog, so this only works after setViewContainerContent has
        // attached the layout.
        mRedDot = okUserCenterDialog.findViewById(red_dot_id);

        user_name_id = ResourceUtil.getId(act, "user_center_username");
        user_id = ResourceUtil.getId(act, "user_center_userId");
        version_code_id = ResourceUtil.getId(act, "user_center_versionCode");


        mUserName = mLayoutView.findViewById(user_name_id);
        mUserId = mLayoutView.findViewById(user_id);
        mVersionCode = mLayoutView.findViewById(version_code_id);

        mModifyPasswordItem.setOnClickListener(this);
        mAccountSafeItem.setOnClickListener(this);
        mLogoutItem.setOnClickListener(this);
        mRealNameItem.setOnClickListener(this);
        mNewsItem.setOnClickListener(this);
        mTermsItem.setOnClickListener(this);
        mPrivacyItem.setOnClickListener(this);

        mModifyPasswordItem.setOnTouchListener(this);
        mAccountSafeItem.setOnTouchListener(this);
        mLogoutItem.setOnTouchListener(this);
        mRealNameItem.setOnTouchListener(this);
        mNewsItem.setOnTouchListener(this);
        mTermsItem.setOnTouchListener(this);
        mPrivacyItem.setOnTouchListener(this);

        giftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A role must be present before the gift check; either failure shows a toast and
                // ends the tap without opening the dialog.
                if(DataCacheHandler.getRoleInfo() == null){
                    ToastUtil.show(mGameAct,"请先登录角色");
                    return;
                }

                if(!DataCacheHandler.hasGift()){
                    ToastUtil.show(mCtx,"请联系客服，没有找到相关礼包");
                    return;
                }

                if(null == mBartGiftDialog){
                    mBartGiftDialog = new BartGiftDialog(mGameAct);
                }

                // Each tap calls doRequest on the same dialog instance.
                mBartGiftDialog.doRequest();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mModifyPasswordItem) {
            // Changing the password needs a bound phone; without one the user gets a warning toast
            // and is sent to the bind screen.
            if(DataCacheHandler.getCurrentUser().isPhoneBound()){
                okUserCenterDialog.showModifyPassword(DataCacheHandler.getCurrentUser().getPhone());
            }else{
                ToastUtil.showByResName(act, "ok_user_center_bind_phone_warm");
                okUserCenterDialog.showBind();
            }
        } else if(v == mAccountSafeItem){
            // A bound phone only shows a toast; binding is offered only when no phone is bound.
            if(DataCacheHandler.getCurrentUser().isPhoneBound()){
                ToastUtil.showByResName(act, "ok_user_center_binded_phone");
            }else{
                okUserCenterDialog.showBind();
            }
        } else if(v == mRealNameItem){
            // Verified users see their stored real name and id number; others are sent to the
            // verification form.
            if(DataCacheHandler.getCurrentUser().isRealNameVerified()){
                okUserCenterDialog.showRealNameAuthSuccess(DataCacheHandler.getCurrentUser().getRealName(), DataCacheHandler.getCurrentUser().getIdNumber());
            }else{
                okUserCenterDialog.showRealNameAuth();
            }
        } else if(v == mLogoutItem){
            okUserCenterDialog.showLogout(username);	// 退出账号，需要传入帐号
        } else if(v == mNewsItem){
            okUserCenterDialog.showMessageList();
        } else if(v == mTermsItem) {
            String info = "https://api.example/sdk/?ct=user&ac=protocol";
            // Terms and privacy each build a fresh OkLoginDialog with a null second argument and
            // differ only in the address passed to displayR2Terms.
            OkLoginDialog loginDialog = new OkLoginDialog(mGameAct, null);
            loginDialog.displayR2Terms("dismiss", info);
            loginDialog.show();
        } else if(v == mPrivacyItem){
            String info = "https://api.example/sdk/?ct=user&ac=privacy";
            OkLoginDialog loginDialog = new OkLoginDialog(mGameAct, null);
            loginDialog.displayR2Terms("dismiss",info);
            loginDialog.show();
        }
    }

    @Override
    public void onPresentSuccess(int taskId, ResponseBase data) {
        // Only task 6000 is handled: status 1 shows the red dot and any other status hides it.
        switch (taskId) {
            case QueryPresenter.TASK_QUERY:
                ResponseFlag response = (ResponseFlag) data;
                if(1 == response.getStatus()){
                    mRedDot.setVisibility(View.VISIBLE);
                }else{
                    mRedDot.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPresentError(int taskId, OkError error) {
        // A failed task 6000 only shows a toast; any other failed task also closes the whole user
        // center dialog.
        switch (taskId) {
            case QueryPresenter.TASK_QUERY:
                ToastUtil.show(mCtx,
                        error.getCode() + " : " + error.getMsg());
                break;
            default:
                okUserCenterDialog.dismiss();
                ToastUtil.show(mCtx,
                        error.getCode() + " : " + error.getMsg());
                break;
        }
    }

    @Override
    protected void onLoadingDialogCancel() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN scales the item to 0.8, and ACTION_UP, ACTION_MOVE or ACTION_CANCEL restores
        // 1.0; every other action returns false before any scaling.
        float percent = 1.0f;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                percent = 0.8f;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                percent = 1.0f;
                break;
            default:
                return false;
        }

        if(mModifyPasswordItem == v){
            mModifyPasswordItem.setScaleX(percent);
            mModifyPasswordItem.setScaleY(percent);
        }else if(mAccountSafeItem == v){
            mAccountSafeItem.setScaleX(percent);
            mAccountSafeItem.setScaleY(percent);
        }else if(mRealNameItem == v){
            mRealNameItem.setScaleX(percent);
            mRealNameItem.setScaleY(percent);
        }else if(mLogoutItem == v){
            mLogoutItem.setScaleX(percent);
            mLogoutItem.setScaleY(percent);
        }else if(mNewsItem == v){
            mNewsItem.setScaleX(percent);
            mNewsItem.setScaleY(percent);
        }else if(mTermsItem == v){
            mTermsItem.setScaleX(percent);
            mTermsItem.setScaleY(percent);
        }else if(mPrivacyItem == v){
            mPrivacyItem.setScaleX(percent);
            mPrivacyItem.setScaleY(percent);
        }else{
            // Touches on views not wired above are ignored.
            return false;
        }

        // Always returns false so the touch is not consumed and the item's click listener still
        // fires.
        return false;
    }

}
