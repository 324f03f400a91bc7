package com.green.weclass.other.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a clear icon at the right end of the bound field while it holds text and takes it away
 * when the field is empty; the screen clears the field when that icon is tapped.
 */
public class LoginWather implements TextWatcher {
    private EditText editText;
    private Drawable clearIcon;

    public LoginWather(EditText editText, Context context) {
        this.editText = editText;
        this.clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Drawable[] drawables = editText.getCompoundDrawables();
        editText.setCompoundDrawables(drawables[0], drawables[1],
                s.length() > 0 ? clearIcon : null, drawables[3]);
    }
}
