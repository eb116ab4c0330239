package com.calrelin.merchants.util;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calrelin.merchants.R;

/**
 * Supplies shared Glide RequestOptions. One shows the default image while loading, when the model
 * is null (fallback) and on error; the other crops images to a circle.
 */
public class GlideRequestOptions {

    public static RequestOptions getRequestOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_image_default)
                .fallback(R.mipmap.ic_image_default)
                .error(R.mipmap.ic_image_default);
    }

    public static RequestOptions getRequestCircleOptions() {
        // This option set has no placeholder or error image, only the circle transform.
        return new RequestOptions()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
    }
}
