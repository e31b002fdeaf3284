// Stands in for Android-PickerView's WheelView (com.contrarywind.view): a scrolling column of items in
// which the centred one is picked; built on the platform NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The items are picked by scrolling or tapping only, never typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items (their toString) and picks the first; an empty list shows one blank row. */
    public void setItems(List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, count)];
        // NumberPicker keeps the text it showed last for an empty one, so a blank row is a space.
        texts[0] = " ";
        for (int i = 0; i < count; i++) {
            String text = String.valueOf(items.get(i));
            texts[i] = text.isEmpty() ? " " : text;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setValue(0);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
