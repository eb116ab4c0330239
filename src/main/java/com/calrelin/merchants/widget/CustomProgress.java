/*
 * Loading dialog built from dialog_custom_progress. The constructor is private, so the static
 * build method is the only way to create it.
 */
package com.calrelin.merchants.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrelin.merchants.R;

/**
 * 加载中对话框
 */
public class CustomProgress extends Dialog {

    private CustomProgress(Context context) {
        super(context);
    }

    /**
     * @param msg 提示文字，为空时只显示进度圈
     */
    public static CustomProgress build(Context context, String msg) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_progress);
        TextView tvMessage = dialog.findViewById(R.id.tv_progress_message);
        // An empty or null message hides the text view, leaving only the spinner.
        if (TextUtils.isEmpty(msg)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(msg);
        }
        // Touching outside does not close the dialog, but the back key still cancels it, since it
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show, with light
            // dimming behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        return dialog;
    }
}
