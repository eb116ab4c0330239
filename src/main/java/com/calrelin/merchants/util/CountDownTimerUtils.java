/*
 * Drives a verification-code button through a CountDownTimer. While the timer runs the TextView is
 * disabled and shows the seconds left; when it ends, the prompt text is restored and the view is
 * enabled again. The caller must call start().
 */
package com.calrelin.merchants.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows as 59.
        String text = "验证码（" + millisUntilFinished / 1000 + "S）";
        mTextView.setText(text);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setEnabled(true);
    }
}
