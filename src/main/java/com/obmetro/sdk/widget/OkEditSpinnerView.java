/*
 * The account field: an OkEditTextView with a drop button that lists the user names that logged in
 * on this device. OkLoginDialog records each name on login success (saveLoggedInName) in this
 * widget's own preferences; the saved account is offered too. Choosing a name puts it into the
 * field and tells the OnDropListItemClickListener.
 */
package com.obmetro.sdk.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.obmetro.sdk.utils.AccountUtil;
import com.obmetro.sdk.utils.DimenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class OkEditSpinnerView extends OkEditTextView {

    private static final String PREF_NAME = "ok_login_names_sp";
    private static final String KEY_NAMES = "login_names";

    public static class State extends OkEditTextView.State {
    }

    public interface OnDropListItemClickListener {
        void onDropListItemClick(String name);
    }

    private OnDropListItemClickListener mDropListener;

    public OkEditSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView dropTv = new TextView(context);
        dropTv.setText("▼");
        int padding = DimenUtils.dip2px(context, 8.0F);
        dropTv.setPadding(padding, padding, padding, padding);
        dropTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropList();
            }
        });
        mRow.addView(dropTv);
    }

    public void setOnDropListItemClick(OnDropListItemClickListener listener) {
        mDropListener = listener;
    }

    private void showDropList() {
        final List<String> names = getLoggedInNames(getContext());
        // 没有登录过的账号时不弹出列表
        if (names.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                mEditText.setText(name);
                mEditText.setSelection(name.length());
                popup.dismiss();
                if (mDropListener != null) {
                    mDropListener.onDropListItemClick(name);
                }
            }
        });
        popup.show();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 记录登录成功的用户名，供下拉列表使用
     */
    public static void saveLoggedInName(Context context, String name) {
        // The set returned by getStringSet must not be changed, so a copy is written back.
        Set<String> names = new HashSet<String>(getPreferences(context).getStringSet(KEY_NAMES, new HashSet<String>()));
        names.add(name);
        getPreferences(context).edit().putStringSet(KEY_NAMES, names).apply();
    }

    /**
     * The recorded names and the saved account, sorted and without repeats.
     */
    private static List<String> getLoggedInNames(Context context) {
        Set<String> names = new TreeSet<String>(getPreferences(context).getStringSet(KEY_NAMES, new HashSet<String>()));
        String saved = AccountUtil.getSavedAccount(context);
        if (!TextUtils.isEmpty(saved)) {
            names.add(saved);
        }
        return new ArrayList<String>(names);
    }
}
