/*
 * Shows one image in a PhotoView, loading it with Glide from the string in the launching intent's
 * "url" extra.
 */
package com.calrelin.merchants.activity;

import android.graphics.drawable.Drawable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private String imgUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        imgUrl = getIntent().getStringExtra("url");
        // A custom ImageViewTarget hands the loaded drawable to the PhotoView through
        // setImageDrawable. Glide.with(mActivity) ties the load to this activity's lifecycle.
        Glide.with(mActivity).load(imgUrl).into(new ImageViewTarget<Drawable>(photoView) {
            @Override
            protected void setResource(Drawable resource) {
                photoView.setImageDrawable(resource);
            }
        });
    }
}
