// Stands in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): a bottom dialog with
// the app's custom layout, whose WheelViews options1..options3 hold the given (linked) items and whose
// positions returnData() reports to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        Context context = builder.context;
        listener = builder.optionsSelectListener;
        View root = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        // A library cannot see the app's R, so the wheels are found by their id names.
        for (int i = 0; i < 3; i++) {
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            wheels[i] = root.findViewById(id);
            wheels[i].setTranslationX(builder.textXOffsets[i]);
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel2());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillWheel3());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setItems(options1Items);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillWheel2();
    }

    /** The second column lists the items of the first column's position. */
    private void fillWheel2() {
        if (options2Items != null) {
            wheels[1].setItems(options2Items.get(wheels[0].getCurrentItem()));
        }
        fillWheel3();
    }

    /** The third column lists the items of the first two columns' positions. */
    private void fillWheel3() {
        if (options3Items != null) {
            List<List<T>> items = options3Items.get(wheels[0].getCurrentItem());
            int option2 = wheels[1].getCurrentItem();
            wheels[2].setItems(option2 < items.size() ? items.get(option2) : null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), null);
    }
}
