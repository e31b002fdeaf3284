// Stand-in for DialogV3's WaitDialog: shows a platform progress dialog on the activity and hides
// the one showing.
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class WaitDialog {
    private static ProgressDialog showing;

    public static void show(AppCompatActivity activity, String message) {
        dismiss();
        showing = new ProgressDialog(activity);
        showing.setMessage(message);
        showing.show();
    }

    public static void dismiss() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
    }
}
