/*
 * The user center: one dialog whose container shows one screen at a time. The "mine" and message
 * list screens are BaseLayouts created once and reused; the other screens (message detail, password
 * change, phone bind, real-name form and result, logout confirm) are built here as pages: a title
 * bar with a back control above a content layout. Form requests report to a small FormPresenter:
 * success runs the page's next step, failure toasts "code : msg".
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.BindPhoneRequest;
import com.obmetro.sdk.entity.request.MessageDetailRequest;
import com.obmetro.sdk.entity.request.ModifyPasswordRequest;
import com.obmetro.sdk.entity.request.SmsCodeRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseContentMsg;
import com.obmetro.sdk.entity.response.ResponseUserInfo;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.model.login.BindModel;
import com.obmetro.sdk.model.login.PwdLoginModel;
import com.obmetro.sdk.model.login.SmsLoginModel;
import com.obmetro.sdk.model.rebate.RuleContentModel;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.present.RealNamePresenter;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;
import com.obmetro.sdk.view.OkBaseView;
import com.obmetro.sdk.view.floatingwindow.UserCenterMessageListLayout;
import com.obmetro.sdk.view.floatingwindow.UserCenterMineLayout;

//用户中心
public class OkUserCenterDialog extends Dialog {

    /**
     * Used for every inflation, resource lookup and toast on every page.
     */
    private Activity activity;
    /**
     * The single slot every screen goes into; setViewContainerContent replaces whatever it holds.
     */
    private FrameLayout mContainer;
    /**
     * Created on the first showMine and kept, so going back to "mine" reuses it.
     */
    private UserCenterMineLayout mMineLayout;
    /**
     * Kept like the mine layout; the back control of the message detail returns here.
     */
    private UserCenterMessageListLayout mMessageListLayout;

    /**
     * 子页面的返回：回到"我的"
     */
    private final View.OnClickListener toMine = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMine();
        }
    };

    /**
     * Only the frame is built here. The container stays empty until a show method fills it.
     */
    public OkUserCenterDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ok_user_center_layout"));
        mContainer = findViewById(ResourceUtil.getId(activity, "ok_user_center_container"));
    }

    /**
     * 把 view 放进容器，替换当前页面；view 若还挂在别处先取下
     */
    public void setViewContainerContent(View view) {
        // Clearing first keeps at most one screen in the container.
        mContainer.removeAllViews();
        // addView throws if the view already has a parent, so a view still attached elsewhere is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view);
    }

    public void showMine() {
        if (mMineLayout == null) {
            mMineLayout = new UserCenterMineLayout(activity, this);
        }
        // init() runs on every visit, the first one included.
        mMineLayout.init();
        // Of the methods here, only showMine shows the dialog. The other screens only replace the
        // container's content, so they expect the dialog to be open already.
        if (!isShowing()) {
            show();
        }
    }

    public void showMessageList() {
        if (mMessageListLayout == null) {
            mMessageListLayout = new UserCenterMessageListLayout(this, activity);
        }
        // Unlike showMine, this never calls show().
        mMessageListLayout.init();
    }

    /**
     * 消息详情：status 1 为礼包消息，标题旁显示礼包图标；内容向服务器请求
     */
    public void showMessageDetail(int status, String id) {
        // Back from a detail goes to the message list, not to "mine".
        final View page = showPage("ok_uc_title_message_detail", "ok_user_center_message_detail", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageList();
            }
        });
        // Any status other than 1 (for example 0 or 2) hides the gift icon.
        find(page, "ok_uc_detail_gift_icon").setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Nothing is called on the model after it is built. The content text is filled only if
        // onModelSuccess runs; on failure FormPresenter only shows a toast, and the page stays as
        // the layout left it.
        new RuleContentModel(activity, new FormPresenter() {
            @Override
            public void onModelSuccess(ResponseBase response) {
                ((TextView) find(page, "ok_uc_detail_content")).setText(((ResponseContentMsg) response).getContent());
            }
        }, new MessageDetailRequest(activity, id));
    }

    /**
     * The phone comes from the caller and is only displayed. The user types just the code and the
     * new password.
     */
    public void showModifyPassword(final String phone) {
        final View page = showPage("ok_uc_title_modify_password", "ok_user_center_password", toMine);
        ((TextView) find(page, "ok_uc_password_phone")).setText(phone);
        find(page, "ok_uc_password_send_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to the phone given to showModifyPassword, not to a typed number.
                sendCode(phone);
            }
        });
        find(page, "ok_uc_password_submit_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when submit is pressed, trimmed, so "  1234 " is sent as
                // "1234".
                new PwdLoginModel(new FormPresenter() {
                    @Override
                    public void onModelSuccess(ResponseBase response) {
                        ToastUtil.show(activity, "密码修改成功");
                        // After a successful change the user center returns to "mine".
                        showMine();
                    }
                }, new ModifyPasswordRequest(activity, phone, text(page, "ok_uc_password_code_et"), text(page, "ok_uc_password_et")));
            }
        });
    }

    /**
     * 绑定手机：表单布局 ok_bind_phone_layout 与 OkBindDialog 共用
     */
    public void showBind() {
        // Back and a successful bind both lead to "mine".
        final View page = showPage("ok_uc_title_bind_phone", "ok_bind_phone_layout", toMine);
        find(page, "ok_bind_send_code_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read from the field each time send is pressed.
                sendCode(text(page, "ok_bind_phone_et"));
            }
        });
        find(page, "ok_bind_submit_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BindModel(new FormPresenter() {
                    @Override
                    public void onModelSuccess(ResponseBase response) {
                        // The phone the server returns is cached, not the typed one, so later
                        // reads of DataCacheHandler see the bound number.
                        DataCacheHandler.setPhone(((ResponseUserInfo) response).getPhone());
                        ToastUtil.show(activity, "绑定成功");
                        showMine();
                    }
                }, new BindPhoneRequest(activity, text(page, "ok_bind_phone_et"), text(page, "ok_bind_code_et")));
            }
        });
    }

    /**
     * 实名认证：表单布局 ok_real_name_layout 与 OkRealNameDialog 共用，关闭按钮在这里是返回
     */
    public void showRealNameAuth() {
        // Both the title bar's back and the form's own close button go to "mine".
        final View page = showPage("ok_uc_title_real_name", "ok_real_name_layout", toMine);
        // In OkRealNameDialog this button closes the dialog; here it is bound to go back instead.
        find(page, "ok_real_name_close").setOnClickListener(toMine);
        find(page, "ok_real_name_submit_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the request, so the success page shows exactly the values that
                // were submitted.
                final String name = text(page, "ok_real_name_et");
                final String idNumber = text(page, "ok_id_number_et");
                // A new presenter is made per press. Its view is a FormPresenter, so failures
                // toast like the other forms.
                RealNamePresenter presenter = new RealNamePresenter(activity);
                presenter.attachView(new FormPresenter() {
                    @Override
                    public void onModelSuccess(ResponseBase response) {
                        showRealNameAuthSuccess(name, idNumber);
                    }
                });
                presenter.submitRealName(name, idNumber);
            }
        });
    }

    public void showRealNameAuthSuccess(String name, String idNumber) {
        // Uses the same title as the form page it replaces.
        View page = showPage("ok_uc_title_real_name", "ok_user_center_real_name_success", toMine);
        ((TextView) find(page, "ok_uc_real_name_value")).setText(name);
        ((TextView) find(page, "ok_uc_id_number_value")).setText(idNumber);
    }

    /**
     * 退出账号：确认后清掉用户数据、关闭用户中心，再通知游戏注册的登出回调
     */
    public void showLogout(String user) {
        // Cancel and back both return to "mine".
        View page = showPage("ok_uc_title_logout", "ok_user_center_logout", toMine);
        ((TextView) find(page, "ok_uc_logout_user")).setText(user);
        find(page, "ok_uc_logout_cancel_btn").setOnClickListener(toMine);
        find(page, "ok_uc_logout_confirm_btn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: data is cleared and the dialog closed before the game's logout
                // handler runs, so the handler never sees the old user or the user center.
                DataCacheHandler.clearUserData();
                dismiss();
                OkCallBackEcho<Void> callback = DataCacheHandler.getLogoutCallback();
                // If the game registered no handler, the logout still clears data and closes.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Shared by the password and bind pages; success only shows a toast.
     */
    private void sendCode(String phone) {
        new SmsLoginModel(new FormPresenter() {
            @Override
            public void onModelSuccess(ResponseBase response) {
                ToastUtil.show(activity, "验证码已发送");
            }
        }, new SmsCodeRequest(activity, phone));
    }

    /**
     * 页面 = 标题栏（返回 + 标题）+ layoutName 的内容，放进容器后返回整页
     */
    private View showPage(String titleName, String layoutName, View.OnClickListener back) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent; setViewContainerContent attaches it below.
        View page = inflater.inflate(ResourceUtil.getLayoutId(activity, "ok_user_center_page"), null);
        ((TextView) find(page, "ok_uc_page_title")).setText(ResourceUtil.getStringId(activity, titleName));
        find(page, "ok_uc_page_back").setOnClickListener(back);
        ViewGroup content = (ViewGroup) find(page, "ok_uc_page_content");
        // Inflated against content so its layout params come from that ViewGroup, with attach
        // false because addView attaches it explicitly.
        content.addView(inflater.inflate(ResourceUtil.getLayoutId(activity, layoutName), content, false));
        // The page is made current before it is returned, so callers wire buttons on the live
        // page.
        setViewContainerContent(page);
        return page;
    }

    private View find(View root, String idName) {
        return root.findViewById(ResourceUtil.getId(activity, idName));
    }

    private String text(View root, String idName) {
        // Trimmed text, for example " abc " gives "abc"; an empty field gives "".
        return ((TextView) find(root, idName)).getText().toString().trim();
    }

    /**
     * 表单请求的结果（也作为 RealNamePresenter 的 view）：成功由各页处理，失败提示 "code : msg"
     */
    private abstract class FormPresenter extends CallbackPresenter implements OkBaseView {

        /**
         * Passes null as the CallbackPresenter argument; everything else it needs comes from the
         * enclosing dialog.
         */
        FormPresenter() {
            super(null);
        }

        @Override
        public void onModelFail(OkError error) {
            // Every form failure shows "code : msg" and leaves the user on the current page.
            ToastUtil.show(activity, error.getCode() + " : " + error.getMsg());
        }

        @Override
        public void onPresentSuccess(int taskId, ResponseBase response) {
            // RealNamePresenter results go to the same onModelSuccess and onModelFail pair the
            // models call; the task id is ignored.
            onModelSuccess(response);
        }

        @Override
        public void onPresentError(int taskId, OkError error) {
            onModelFail(error);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
        }
    }
}
