/*
 * Loads a URL into an ImageView through Glide with the shared options from GlideRequestOptions;
 * the circle variant uses the circle options instead.
 */
package com.calrelin.merchants.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载，选项取自 GlideRequestOptions
 */
public class GlideUtils {

    /**
     * Glide.with(imageView) ties the request to the view's host, while the Context overloads tie
     * it to the given context.
     */
    public static void showImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(GlideRequestOptions.getRequestOptions()).into(imageView);
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GlideRequestOptions.getRequestOptions()).into(imageView);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(GlideRequestOptions.getRequestCircleOptions()).into(imageView);
    }
}
