/*
 * Shows a search button while an EditText holds text and hides it once the text is empty. At that
 * moment it calls the listener's clear callback so the caller can reset its results.
 */
package com.green.weclass.other.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SearchWather implements TextWatcher {

    private EditText editText;
    private Button search;
    private SearchWatherListener listener;

    /**
     * Must be set before the field can become empty, since onTextChanged calls clear on it with no
     * null check.
     */
    public void setListener(SearchWatherListener listener) {
        this.listener = listener;
    }

    public SearchWather(EditText editText, Context context, Button search) {
        this.editText = editText;
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the EditText's whole text rather than the changed span, so typing, pasting and
        // deleting all end in the same visible or gone state.
        String temp = editText.getText().toString();
        if (!TextUtils.isEmpty(temp)) {
            search.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.GONE);
            listener.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public interface SearchWatherListener {
        void clear();
    }
}
