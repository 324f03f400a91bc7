/*
 * Strips every character other than ASCII letters and digits from a password EditText as the user
 * types. When anything was removed it writes the filtered text back, moves the cursor to the end
 * and shows a prompt string.
 */
package com.green.weclass.other.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.green.weclass.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PassWordWather implements TextWatcher {
    private EditText editText;
    private Context context;

    public PassWordWather(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String temp = editText.getText().toString();
        String filtered = stringFilter(temp);
        // Writing the filtered text back fires onTextChanged again, but that second pass finds the
        // text already clean, so the loop stops after one rewrite.
        if (!temp.equals(filtered)) {
            editText.setText(filtered);
            editText.setSelection(filtered.length());
            Toast.makeText(context.getResources().getString(R.string.please_input_password2)).show();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Deletes every match of the non-alphanumeric class, so "ab c!1" becomes "abc1"; an empty
     * input gives an empty string.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
