/*
 * Writes debug logs under App.tag, and only when App.isDebug is set.
 */
package com.calrelin.merchants.util;

import android.util.Log;

import com.calrelin.merchants.base.App;

/**
 * 调试日志，只在 App.isDebug 时输出
 */
public class LogUtils {

    public static void debug(String msg) {
        if (App.isDebug) {
            // valueOf turns a null message into "null" instead of failing.
            Log.d(App.tag, String.valueOf(msg));
        }
    }
}
