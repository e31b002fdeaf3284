// Stands in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener): lets the app wire
// its own views in the picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
