/*
 * Returns the display width in pixels from the context's display metrics.
 */
package com.calrelin.merchants.util;

import android.content.Context;

public class SizeUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
