/*
 * Renders HTML into a TextView with inline images loaded by Glide. The image getter returns an
 * empty LevelListDrawable at once so fromHtml can finish. When a bitmap arrives, the callback adds
 * it as level 1, sizes the drawable to the TextView's content width while keeping the bitmap's
 * aspect ratio, and sets the text again so the spans redraw.
 */
package com.calrelin.merchants.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 HTML（含图片）显示到 TextView：图片先占位，加载完按 TextView 宽度缩放后刷新文字
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, source -> {
            LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(activity).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Width is the TextView's inner width, falling back to the screen width while
                    // the view is not laid out. Height keeps the ratio: a 400x300 bitmap at width
                    // 800 gives 600. The max(...,1) keeps a zero-width bitmap from causing a
                    // divide by zero.
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (width <= 0) {
                        width = SizeUtils.getPhoneWidth(activity);
                    }
                    int height = bitmap.getHeight() * width / Math.max(bitmap.getWidth(), 1);
                    drawable.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                    drawable.setBounds(0, 0, width, height);
                    drawable.setLevel(1);
                    // Setting the same text again forces a new layout, so the new bounds are used.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return drawable;
        }, null));
    }
}
