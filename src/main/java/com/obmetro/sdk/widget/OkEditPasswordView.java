/*
 * The password field: an OkEditTextView whose text is hidden as it is typed.
 */
package com.obmetro.sdk.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class OkEditPasswordView extends OkEditTextView {

    public static class State extends OkEditTextView.State {
    }

    public OkEditPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
