/*
 * An input field with an error line under it: an EditText (its hint comes from android:hint in the
 * layout) in a row that subclasses may extend, and a red TextView that shows a string resource
 * named by the State's errContent. Focus changes of the EditText are reported with this view as
 * their source, so a screen can tell its fields apart.
 */
package com.obmetro.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmetro.sdk.utils.ResourceUtil;

public class OkEditTextView extends LinearLayout {

    public interface OnEtFocusChangeListener {
        void onEtFocusChange(View v, boolean hasFocus);
    }

    /**
     * 输入框的状态：内容、错误提示（字符串资源名，"" 表示没有）和是否获得焦点
     */
    public static class State {
        private String content;
        private String errContent;
        private boolean hasFocus;

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getErrContent() {
            return errContent == null ? "" : errContent;
        }

        public void setErrContent(String errContent) {
            this.errContent = errContent;
        }

        public boolean isHasFocus() {
            return hasFocus;
        }

        public void setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }
    }

    /**
     * The EditText's row; OkEditSpinnerView adds its drop button here.
     */
    protected LinearLayout mRow;
    protected EditText mEditText;
    private TextView mErrTv;
    private OnEtFocusChangeListener mFocusListener;

    public OkEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEditText.setHint(a.getText(0));
        a.recycle();
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mFocusListener != null) {
                    mFocusListener.onEtFocusChange(OkEditTextView.this, hasFocus);
                }
            }
        });

        mRow = new LinearLayout(context);
        mRow.setOrientation(HORIZONTAL);
        mRow.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mErrTv = new TextView(context);
        mErrTv.setTextColor(0xFFE53935);
        mErrTv.setTextSize(12);
        mErrTv.setVisibility(GONE);
        addView(mErrTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEtFocusChangeListener(OnEtFocusChangeListener listener) {
        mFocusListener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public String getInputText() {
        return mEditText.getText().toString();
    }

    /**
     * Shows the state: its content (set only when it differs, so the cursor stays where it is), its
     * error string under the field or no error line, and takes focus when the state has it.
     */
    public void display(State state) {
        String content = state.getContent();
        if (!content.equals(getInputText())) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }
        String err = state.getErrContent();
        if (TextUtils.isEmpty(err)) {
            mErrTv.setVisibility(GONE);
        } else {
            mErrTv.setText(ResourceUtil.getStringId(getContext(), err));
            mErrTv.setVisibility(VISIBLE);
        }
        if (state.isHasFocus()) {
            mEditText.requestFocus();
        }
    }
}
