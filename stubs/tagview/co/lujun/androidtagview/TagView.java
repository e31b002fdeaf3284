// Stands in for AndroidTagView's TagView (co.lujun.androidtagview): one rounded tag showing a text, and
// the listener interface for its clicks.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class TagView extends TextView {

    /**
     * Colors, text size, padding and corner radius are fixed here, while in AndroidTagView the
     * TagContainerLayout sets them on each tag.
     */
    public TagView(Context context, String text) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.DKGRAY);
        setPadding(Math.round(10 * dp), Math.round(5 * dp), Math.round(10 * dp), Math.round(5 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setStroke(Math.max(1, Math.round(dp / 2)), Color.LTGRAY);
        background.setCornerRadius(15 * dp);
        setBackground(background);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
