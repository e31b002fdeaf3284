// Stand-in for DialogV3's DialogSettings: the dialog style setting; the stand-in's dialogs use
// the platform's look whatever the style.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE {
        STYLE_KONGZUE
    }

    public static STYLE style;

    public static void init() {
    }
}
