/*
 * Shows the account-and-password login screen inside a login dialog: it validates both fields,
 * sends them to an AccountLoginPresenter, and maps the presenter's success or error callbacks back
 * onto the fields, toasts or the dialog. initView resolves and caches resource ids, wires click,
 * focus and text listeners, restores the saved field states and presets the terms checkbox. A
 * popup under the username field lists the cached roles for a name. The isSaving flag, set by
 * saveState before switching to the terms screen and cleared by initView, suppresses focus-loss
 * validation and popup refreshes.
 */
package com.obmetro.sdk.view.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.present.BaseLayout;
import com.obmetro.sdk.present.login.AccountLoginPresenter;
import com.obmetro.sdk.utils.DimenUtils;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.ToastUtil;
import com.obmetro.sdk.utils.helper.ContactUsHelper;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;
import com.obmetro.sdk.widget.OkEditPasswordView;
import com.obmetro.sdk.widget.OkEditSpinnerView;
import com.obmetro.sdk.widget.OkEditTextView;
import com.obmetro.sdk.widget.OkTermView;

import java.util.List;

/**
 * 账号登陆界面
 */
public class OkAccountLoginLayout
	extends BaseLayout
	implements OkEditTextView.OnEtFocusChangeListener, OkTermView.OnClickTermListener {

	/**
	 * Owning dialog: initView replaces its content view, and it is the target for navigation and
	 * the success callback.
	 */
	private OkLoginDialog mR2Dialog;
	/**
	 * Resource ids are looked up by name on the first initView and cached; 0 means not yet
	 * resolved. onClick matches clicked view ids against them.
	 */
	private int mLayoutId;
	private int mUserId;
	private int mPwdId;
	private int mTipsId;
	private int mLoginId;
	private int mTermId;
	private int mPhoneLoginId;
	private int mContactId;
	private int mRegisterAccountId;

	private TextView mContactTv;
	private TextView mPhoneLoginTv;
	private ImageView mTipsIv;
	private Button mLoginBtn;
	private TextView popupWindowUserNameTV;
	private TextView popupWindowRolesTV;
	private TextView mRegisterAccountTv;

	private OkTermView mOkTermView;

	private OkEditSpinnerView mUsernameR2EtView;
	OkEditPasswordView mPwdR2EtView;
	/**
	 * These states outlive a single initView, so a field's content, focus and error survive
	 * leaving and re-entering this screen; restoreState creates them once.
	 */
	private OkEditSpinnerView.State mUsernameState;
	private OkEditPasswordView.State mPwdState;
	private View popupWindowContentView;
	/**
	 * A single popup is reused for every roles display; its content view and size are set again on
	 * each display.
	 */
	private PopupWindow popupWindow = new PopupWindow(mCtx);
	private int popup_window_content_view_id;
	/**
	 * True from saveState until the next initView; while set, losing focus does not validate and
	 * typing does not refresh the popup.
	 */
	private boolean isSaving;
	private int popup_window_user_name_id;
	private int popup_window_roles_info_id;

	/**
	 * Id of the last started presenter task, passed to cancelTask when the loading dialog is
	 * cancelled; doLogin sets it to TASK_LOGIN.
	 */
	private int currentTask;
	private AccountLoginPresenter mOkLoginPresent;

	public OkAccountLoginLayout(OkLoginDialog r2Dialog, Activity act) {
		super(act);
		mR2Dialog = r2Dialog;

	}

	/**
	 * Copies the input into the state, sets or clears the empty-account error key, and redisplays
	 * the field so the error shows at once. Whitespace-only text passes because isEmpty does not
	 * trim, while doLogin trims before sending.
	 */
	private boolean checkUsername() {
		String nick = mUsernameR2EtView.getInputText();
		mUsernameState.setContent(nick);
		boolean isPass = false;
		if (TextUtils.isEmpty(nick)) {
			mUsernameState.setErrContent("ok_err_account_empty");
		} else {
			mUsernameState.setErrContent("");
			isPass = true;
		}
		mUsernameR2EtView.display(mUsernameState);
		return isPass;
	}

	/**
	 * Same pattern as checkUsername, for the password field.
	 */
	private boolean checkPwd() {
		String pwd = mPwdR2EtView.getInputText();
		mPwdState.setContent(pwd);
		boolean isPass = false;
		if (TextUtils.isEmpty(pwd)) {
			mPwdState.setErrContent("ok_err_password_empty");
		} else {
			mPwdState.setErrContent("");
			isPass = true;
		}
		mPwdR2EtView.display(mPwdState);
		return isPass;
	}

	private void doLogin() {
		OkLogger.d("doLogin() is called");
		// Both checks run before the && test, so both fields show their errors together;
		// short-circuiting would hide the password error.
		boolean isUserPass = checkUsername();
		boolean isPwdPass = checkPwd();
		// An unchecked terms box blocks login without showing any message.
		if (isUserPass && isPwdPass && mOkTermView.isChecked()) {
			OkLogger.d("begin to login");

			currentTask = AccountLoginPresenter.TASK_LOGIN;
			String username = mUsernameR2EtView.getInputText().trim();
			String pwd = mPwdR2EtView.getInputText().trim();

			// The result arrives later through onPresentSuccess or onPresentError.
			mOkLoginPresent.login(username, pwd);
		}
	}

	@Override
	protected void initPresenter() {
		// The presenter is created once and reused, but attachView runs on every init.
		if (mOkLoginPresent == null) {
			mOkLoginPresent = new AccountLoginPresenter(mCtx);
		}
		mOkLoginPresent.attachView(this);
	}

	@Override
	protected void initView() {
		// Clears a save left by an earlier onClickTerm, so validation and popup refreshes resume.
		isSaving = false;
		OkLogger.d("AccountLoginLayout begin init");
		if (mLayoutId == 0) {
			mLayoutId = ResourceUtil.getLayoutId(mCtx, "ok_account_login_layout");
		}
		// setContentView replaces the dialog's views, so every findViewById below must run after
		// it.
		mR2Dialog.setContentView(mLayoutId);

		if (mPhoneLoginId == 0) {
			mPhoneLoginId = ResourceUtil.getId(mCtx, "ok_register_phone_type");
		}
		mPhoneLoginTv = mR2Dialog.findViewById(mPhoneLoginId);
		mPhoneLoginTv.setOnClickListener(this);

		if (mTermId == 0) {
			mTermId = ResourceUtil.getId(mCtx, "ok_account_login_term");
		}
		mOkTermView = mR2Dialog.findViewById(mTermId);

		if (mPwdId == 0) {
			mPwdId = ResourceUtil.getId(mCtx, "ok_login_pwd_et");
		}
		mPwdR2EtView = mR2Dialog.findViewById(mPwdId);
		mPwdR2EtView.setOnEtFocusChangeListener(this);

		if (mUserId == 0) {
			mUserId = ResourceUtil.getId(mCtx, "ok_login_user_et");
		}
		mUsernameR2EtView = mR2Dialog.findViewById(mUserId);

		// Both field views have been found by now, which restoreState needs. The focus and text
		// listeners are attached only afterwards, so displaying restored content cannot fire them.
		restoreState();
		mUsernameR2EtView.setOnEtFocusChangeListener(this);
		mUsernameR2EtView.setOnDropListItemClick(new OkEditSpinnerView.OnDropListItemClickListener() {
			@Override
			public void onDropListItemClick(String name) {
				displayRolesInfoByuserName(name);
			}
		});

		mUsernameR2EtView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing only refreshes a popup that is already open; it never opens one.
				if (isSaving || popupWindow == null) {
					return;
				}
				if (!popupWindow.isShowing()) {
					return;
				}
				displayRolesInfoByuserName(mUsernameR2EtView.getInputText());
			}
		});

		if (mLoginId == 0) {
			mLoginId = ResourceUtil.getId(mCtx, "ok_login_button");
		}
		mLoginBtn = mR2Dialog.findViewById(mLoginId);
		mLoginBtn.setOnClickListener(this);

		if (mTipsId == 0) {
			mTipsId = ResourceUtil.getId(mCtx, "ok_tips_iv");
		}
		mTipsIv = mR2Dialog.findViewById(mTipsId);
		mTipsIv.setOnClickListener(this);

		if (popup_window_content_view_id == 0) {
			popup_window_content_view_id = ResourceUtil.getLayoutId(mCtx, "ok_popupwindow_roles_layout");
		}
		// The content view is inflated without a parent and is handed to the popup on each
		// display.
		popupWindowContentView = LayoutInflater.from(mCtx).inflate(popup_window_content_view_id, null);

		if (popup_window_user_name_id == 0) {
			popup_window_user_name_id = ResourceUtil.getId(mCtx, "popup_window_current_username");
		}
		popupWindowUserNameTV = popupWindowContentView.findViewById(popup_window_user_name_id);

		if (popup_window_roles_info_id == 0) {
			popup_window_roles_info_id = ResourceUtil.getId(mCtx, "popup_window_roles_info_tv");
		}
		popupWindowRolesTV = popupWindowContentView.findViewById(popup_window_roles_info_id);

		if (mContactId == 0) {
			mContactId = ResourceUtil.getId(mCtx, "contact_us");
		}
		mContactTv = mR2Dialog.findViewById(mContactId);
		mContactTv.setOnClickListener(this);

		if (mRegisterAccountId == 0) {
			mRegisterAccountId = ResourceUtil.getId(mCtx, "ok_register_account_type");
		}
		mRegisterAccountTv = mR2Dialog.findViewById(mRegisterAccountId);
		mRegisterAccountTv.setOnClickListener(this);

		if (!MetadataHelper.isShowContactUs(mCtx)) {
			mContactTv.setVisibility(View.GONE);
		}

		//隐私协议，是否同意
		mOkTermView.setOnClickTermListener(this);
		// The terms box starts checked if the user has logged in before and the cache says to keep
		// it checked after login; otherwise it follows the cached default.
		boolean isRemember = false;
		if (SharedPreferenceUtil.hasLoggedIn(mCtx) && DataCacheHandler.getInstance().isTermCheckedAfterLogin()) {
			isRemember = true;
		} else if (DataCacheHandler.getInstance().isTermCheckedByDefault()) {
			isRemember = true;
		}
		mOkTermView.setChecked(isRemember);
	}

	/**
	 * Formats one line per cached role as server id, "服 " and role name. For example, roles (3, A)
	 * and (12, B) give "3服 A\n12服 B", with no trailing newline.
	 */
	private void displayRolesInfoByuserName(String nick) {
		List<OkRoleEntity> cacheRolesList = OkUserInfoDbHelper.getInstance().getRolesByUserName(nick);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cacheRolesList.size(); i++) {
			sb.append(cacheRolesList.get(i).getServerId()).append("服 ").append(cacheRolesList.get(i).getRoleName());
			if (i != cacheRolesList.size() - 1) {
				sb.append("\n");
			}
		}
		// With no role found the roles text shows its placeholder, not the last name's roles.
		if (sb.length() != 0) {
			popupWindowRolesTV.setText(sb);
		} else {
			popupWindowRolesTV.setText(ResourceUtil.getStringId(mCtx, "ok_popup_no_roles"));
		}
		popupWindowUserNameTV.setText(nick);
		popupWindow.setContentView(popupWindowContentView);
		popupWindow.setWidth(DimenUtils.dip2px(mCtx, 140.0F));
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A transparent background together with outside-touchable and focusable lets a tap
		// outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// The y offset of minus the field height plus 5dp pulls the popup up over the field. At
		// density 2 with a 120px field, this gives -120 + 10 = -110, so the popup's top sits 10px
		// below the field's top.
		PopupWindowCompat.showAsDropDown(popupWindow, mUsernameR2EtView, 0, -mUsernameR2EtView.getHeight() + DimenUtils.dip2px(mCtx, 5.0F), Gravity.RIGHT);
	}

	@Override
	protected void restoreState() {
		// Only the first creation gives the username field focus; later calls keep the saved
		// states.
		if (mUsernameState == null) {
			mUsernameState = new OkEditSpinnerView.State();
			mUsernameState.setHasFocus(true);
		}
		if (mPwdState == null) {
			mPwdState = new OkEditPasswordView.State();
		}
		mUsernameR2EtView.display(mUsernameState);
		mPwdR2EtView.display(mPwdState);
	}

	@Override
	protected void saveState() {
		// The flag is set first, so focus loss during the screen switch neither validates nor
		// marks an error.
		isSaving = true;
		mUsernameState.setContent(mUsernameR2EtView.getInputText());
		mPwdState.setContent(mPwdR2EtView.getInputText());
	}

	@Override
	public void onEtFocusChange(View v, boolean hasFocus) {
		if (mUsernameR2EtView == v) {
			if (hasFocus) {
				mUsernameState.setHasFocus(true);
				mPwdState.setHasFocus(false);
			} else {
				if (!isSaving) {
					mUsernameState.setHasFocus(false);
					checkUsername();
				}
			}
		} else if (mPwdR2EtView == v) {
			if (hasFocus) {
				mUsernameState.setHasFocus(false);
				mPwdState.setHasFocus(true);
			} else {
				if (!isSaving) {
					mPwdState.setHasFocus(false);
					checkPwd();
				}
			}
		}
	}

	/**
	 * Returns to the dialog's main login screen; does nothing without a dialog.
	 */
	public void onBack() {
		if (mR2Dialog != null) {
			mR2Dialog.displayOkLogin();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (mLoginId == id) {
			doLogin();
		} else if (mTipsId == id) {
			String inputText = mUsernameR2EtView.getInputText();
			// The tips icon toggles the roles popup, but only when a username has been entered.
			if (!TextUtils.isEmpty(inputText)) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					displayRolesInfoByuserName(inputText);
				}
			}
		} else if (mPhoneLoginId == id) {
			mR2Dialog.displayCodeLogin();
		} else if (mContactId == id) {
			ContactUsHelper.openContactUs(mGameAct);
		} else if (mRegisterAccountId == id) {
			mR2Dialog.displayR2AccountRegister("account_register");
		}
	}

	@Override
	protected void onLoadingDialogCancel() {
		// Cancels whichever task doLogin last recorded.
		mOkLoginPresent.cancelTask(currentTask);
	}

	@Override
	public void onPresentSuccess(int taskId, ResponseBase data) {
		OkLogger.d("login success");
		OkLogger.d("current thread = " + Thread.currentThread().getId());
		//成功
		mR2Dialog.callbackOnSuccess((ResponseLoginData) data);
	}

	@Override
	public void onPresentError(int taskId, OkError error) {
		OkLogger.d("login layout error, " + error);
		OkLogger.d("current thread = " + Thread.currentThread().getId());
		//失败
		int errCode = error.getCode();
		// Account-not-found codes mark the username field and password errors mark the password
		// field, each taking focus. Known codes show a fixed toast, -3001 shows nothing, and
		// anything else shows "code : message", e.g. "500 : busy".
		if (106 == errCode || 101 == errCode) {
			mUsernameState.setErrContent("ok_err_account_no_exist");
			mUsernameState.setHasFocus(true);
			mUsernameR2EtView.display(mUsernameState);
		} else if (107 == errCode) {
			mPwdState.setErrContent("ok_err_password_error");
			mPwdState.setHasFocus(true);
			mPwdR2EtView.display(mPwdState);
		} else if (109 == errCode) {
			ToastUtil.showResString(mCtx, "ok_err_account_or_password_null");
		} else if (110 == errCode) {
			ToastUtil.showResString(mCtx, "ok_err_login_error_multi");
		} else if (111 == errCode) {
			ToastUtil.showResString(mCtx, "ok_err_account_abnormal");
		} else if (-3000 == errCode) {
			ToastUtil.showResString(mCtx, "ok_err_network");
		} else if (-3001 == errCode) {
			return;
		} else {
			ToastUtil.showText(mCtx, error.getCode() + " : " + error.getMsg());
		}
	}

	@Override
	public void onClickTerm(View v, String url) {
		// Saves the field contents first so they can be restored when this layout is shown again
		// after the terms screen.
		saveState();
		mR2Dialog.displayR2Terms("", url);
	}

}
