/*
 * Adapts TextWatcher so subclasses implement only onAfterTextChanged: the before-change and
 * during-change callbacks do nothing, and each afterTextChanged call is forwarded with the same
 * Editable.
 */
package com.velvefen.focus.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class AfterTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }

    public abstract void onAfterTextChanged(Editable s);
}
