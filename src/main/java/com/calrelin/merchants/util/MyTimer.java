/*
 * Starts a countdown of the given number of seconds on a TextView, ticking once a second through
 * CountDownTimerUtils.
 */
package com.calrelin.merchants.util;

import android.app.Activity;
import android.widget.TextView;

/**
 * 验证码重发倒计时，显示与按钮状态由 CountDownTimerUtils 完成，结束时显示 finishText
 */
public class MyTimer {

    public static void countDown(Activity activity, long seconds, TextView textView, String finishText) {
        // Seconds become milliseconds, so 60 gives 60000 with a 1000 ms interval.
        new CountDownTimerUtils(textView, seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 界面关闭后停止计时
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // finishText is set after the parent's onFinish, so it replaces any text the
                // parent set.
                super.onFinish();
                textView.setText(finishText);
            }
        }.start();
    }
}
