/*
 * Shows the role's gift codes. doRequestFormCondType asks the server for the code of a level rule
 * once per rule and role (BartGiftSharedPreferenceUtil keeps what was shown); doRequest asks for
 * the role's gift (rule 0, cond type 0) on every tap. Each title and code becomes a row. A result
 * that arrives while the dialog is showing adds its rows to the ones already shown.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.RuleEntity;
import com.obmetro.sdk.entity.request.GiftCodeRequest;
import com.obmetro.sdk.entity.response.ResponseBase;
import com.obmetro.sdk.entity.response.ResponseGiftCodeList;
import com.obmetro.sdk.model.GiftCodeModel;
import com.obmetro.sdk.present.CallbackPresenter;
import com.obmetro.sdk.utils.BartGiftSharedPreferenceUtil;
import com.obmetro.sdk.utils.ResourceUtil;
import com.obmetro.sdk.utils.ToastUtil;

import java.util.List;

//礼包码弹窗
public class BartGiftDialog extends Dialog {

    /**
     * Used for layout and id lookups, the shared-preference records and toasts.
     */
    private Activity activity;
    /**
     * Holds one inflated row per gift code; rows are cleared only when a result arrives while the
     * dialog is hidden.
     */
    private LinearLayout mGiftList;

    public BartGiftDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set in the constructor, so mGiftList exists before any request can answer.
        setContentView(ResourceUtil.getLayoutId(activity, "ok_bart_gift_layout"));
        mGiftList = findViewById(ResourceUtil.getId(activity, "ok_bart_gift_list"));
        findViewById(ResourceUtil.getId(activity, "ok_bart_gift_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves the rows in place; the next result that arrives while the
                // dialog is hidden clears them.
                dismiss();
            }
        });
    }

    /**
     * 等级规则礼包：同一角色的同一规则只弹一次
     */
    public void doRequestFormCondType(RuleEntity rule) {
        // Both keys are strings, so rule id 5 with cond type 2 is looked up as "2" and "5".
        String condType = String.valueOf(rule.getCondType());
        String ruleId = String.valueOf(rule.getId());
        // Once a rule is marked for this role, no request is sent for it again.
        if (BartGiftSharedPreferenceUtil.getInstance().isGiftReceived(activity, condType, ruleId)) {
            return;
        }
        request(rule.getId(), rule.getCondType(), true);
    }

    /**
     * 用户中心的礼包入口：每次都弹
     */
    public void doRequest() {
        // Rule 0 with cond type 0 and no shared-preference check, so every call sends a request.
        request(0, 0, false);
    }

    /**
     * byRule 为 true 时成功后记下已领取、失败不提示；为 false 时（用户点击）失败提示 "code : msg"
     */
    private void request(final int ruleId, final int condType, final boolean byRule) {
        // No reference to the model is kept; results come back only through the presenter's two
        // methods.
        new GiftCodeModel(new CallbackPresenter(null) {
            @Override
            public void onModelSuccess(ResponseBase response) {
                ResponseGiftCodeList giftCodes = (ResponseGiftCodeList) response;
                List<String> titles = giftCodes.getTitles();
                List<String> codes = giftCodes.getCodes();
                // An empty list returns before the rows are touched or the rule is marked, so a
                // rule with no codes is asked for again next time.
                if (codes.isEmpty()) {
                    if (!byRule) {
                        ToastUtil.show(activity, "没有找到相关礼包");
                    }
                    return;
                }
                // When the dialog is already showing, new rows are appended: one row on screen
                // plus a rule result with two codes gives three rows.
                if (!isShowing()) {
                    mGiftList.removeAllViews();
                }
                // Titles are paired with codes by index, so the title list must hold at least as
                // many entries as the code list.
                for (int i = 0; i < codes.size(); i++) {
                    addGiftRow(titles.get(i), codes.get(i));
                }
                if (byRule) {
                    // The rule is marked only after a non-empty success, so a failure or an empty
                    // answer leaves it to be requested again.
                    BartGiftSharedPreferenceUtil.getInstance().markGiftReceived(activity, String.valueOf(condType), String.valueOf(ruleId));
                }
                show();
            }

            @Override
            public void onModelFail(OkError error) {
                // Rule-driven failures stay silent; only a user's request shows the code and
                // message.
                if (!byRule) {
                    ToastUtil.show(activity, error.getCode() + " : " + error.getMsg());
                }
            }
        }, new GiftCodeRequest(activity, ruleId, condType));
    }

    private void addGiftRow(String title, String code) {
        // Inflated with attachToRoot false so the row gets the list's layout params, then added
        // explicitly below.
        View row = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "ok_bart_gift_item"), mGiftList, false);
        ((TextView) row.findViewById(ResourceUtil.getId(activity, "ok_bart_gift_item_title"))).setText(title);
        ((TextView) row.findViewById(ResourceUtil.getId(activity, "ok_bart_gift_item_code"))).setText(code);
        mGiftList.addView(row);
    }
}
