/*
 * Adapts TextWatcher to a single-method TextChanged callback that receives the full current text
 * after each change. The before and after hooks are left empty.
 */
package com.oblera.android.rocket.features.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangedWatcher implements TextWatcher {

    public interface TextChanged {

        void onTextChanged(CharSequence s);
    }

    private TextChanged textChanged;

    public TextChangedWatcher(TextChanged tc) {
        this.textChanged = tc;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null callback makes the watcher do nothing instead of throwing.
        if (textChanged != null) {
            textChanged.onTextChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
