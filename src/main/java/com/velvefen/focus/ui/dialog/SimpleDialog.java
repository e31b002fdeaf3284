/*
 * Shows a confirmation-style dialog whose title, message, up to two buttons and cancel behavior
 * are gathered by a Builder and copied into the fragment when it is constructed. The Builder
 * either shows the dialog at once through an activity's or a fragment's manager, or returns it
 * unshown from build. When the base class calls initVariables, the stored values are applied to
 * the window and the bound views. Button clicks and cancellation are then passed back to the
 * caller's listeners, with the dialog itself as the argument.
 */
package com.velvefen.focus.ui.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvefen.focus.R;
import com.velvefen.focus.base.BaseDialogFragment;
import com.velvefen.focus.databinding.SimpleDialogBinding;
import com.velvefen.focus.utils.CommonUtils;

/**
 * Instances come from the Builder. The public no-argument constructor is the one the fragment
 * manager uses to re-create a shown dialog after a restart.
 */
public class SimpleDialog extends BaseDialogFragment<SimpleDialogBinding> {
    private String title;
    private CharSequence message;
    private String positiveText;
    private OnClickListener positiveListener;
    private String negativeText;
    private OnClickListener negativeListener;
    private boolean cancelable;
    private OnCancelListener cancelListener;

    public static final class Builder {

        private String title;
        private CharSequence message;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;
        /**
         * Starts true, so cancellation stays allowed unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private OnCancelListener cancelListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A button appears only when its listener is non-null; text given with a null listener is
         * never shown.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * Both show overloads use the tag SimpleDialog. This one attaches to the activity's
         * support fragment manager, while the Fragment overload uses the fragment's child manager,
         * so the dialog follows that fragment's lifecycle.
         */
        public SimpleDialog show(FragmentActivity activity) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.show(activity.getSupportFragmentManager(), "SimpleDialog");
            return dialog;
        }

        public SimpleDialog show(Fragment fragment) {
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.show(fragment.getChildFragmentManager(), "SimpleDialog");
            return dialog;
        }

        /**
         * Returns the dialog without showing it; the caller must call show with a fragment manager
         * itself.
         */
        public SimpleDialog build() {
            SimpleDialog dialog = new SimpleDialog(this);
            return dialog;
        }
    }

    /**
     * A re-created dialog has the Builder's defaults: no title, text or buttons, and cancelable.
     */
    public SimpleDialog() {
        this(new Builder());
    }

    /**
     * Copies each Builder field, so later changes to the Builder do not reach a dialog already
     * made.
     */
    private SimpleDialog(Builder builder) {
        title = builder.title;
        message = builder.message;
        positiveText = builder.positiveText;
        positiveListener = builder.positiveListener;
        negativeText = builder.negativeText;
        negativeListener = builder.negativeListener;
        cancelable = builder.cancelable;
        cancelListener = builder.cancelListener;
    }

    @Override
    protected SimpleDialogBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return SimpleDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initVariables() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Clears the window background and pads the decor view left and right by
        // CommonUtils.dp2px(40), then sets full width with wrapped height, so the content spans
        // the screen less those side margins.
        window.getDecorView().setPadding(CommonUtils.dp2px(40), 0, CommonUtils.dp2px(40), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // TextUtils.isEmpty treats null and an empty string alike, so a dialog built without
        // setTitle hides the title view.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(title);
        }
        binding.tvMessage.setText(message);
        if (negativeListener != null) {
            binding.tvNegative.setVisibility(View.VISIBLE);
            binding.tvNegative.setText(negativeText);
            // The listener gets this dialog, but nothing here dismisses it, so the listener must
            // call dismiss if the dialog should close.
            binding.tvNegative.setOnClickListener(view -> negativeListener.onClick(this));
        }
        if (positiveListener != null) {
            binding.tvPositive.setVisibility(View.VISIBLE);
            binding.tvPositive.setText(positiveText);
            binding.tvPositive.setOnClickListener(view -> positiveListener.onClick(this));
        }

        // Applies the Builder's cancelable flag to the fragment, which decides whether the dialog
        // can be cancelled at all and so whether onCancel below can run.
        setCancelable(cancelable);
    }

    @Override
    protected void fetchData() {

    }

    public interface OnClickListener {
        void onClick(DialogFragment dialogFragment);
    }

    public interface OnCancelListener {
        void onCancel(DialogFragment dialogFragment);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A caller-supplied cancel listener replaces the base handling entirely; super.onCancel
        // runs only when none was set.
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        } else {
            super.onCancel(dialog);
        }
    }
}
