/*
 * Thin wrappers over android.util.Log that forward the tag and message at the matching level. Each
 * call is gated by the LOG_ENABLE constant, which is true, so every message is logged.
 */
package com.velvefen.focus.push.jpush;

import android.util.Log;

public class Logger {
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {// 调试信息
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {// 警告信息
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {// 错误信息
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }

}
