/*
 * ViewPager adapter that inflates one page per text entry and shows that text with the picture at
 * the same index. Tapping a picture opens a full-screen preview of it. The page count comes from
 * the text list, so the picture array must be at least as long.
 */
package com.calrelin.merchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.ImagePreview;

import com.calrelin.merchants.R;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

public class GoodsPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * Picture paths, paired with mData by index.
     */
    private String[] picData;

    public GoodsPagerAdapter(Context context, List<String> data, String[] datas) {
        this.mContext = context;
        this.mData = data;
        this.picData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No parent is passed, so the page is inflated detached and added to the container
        // explicitly below.
        View inflate = View.inflate(mContext, R.layout.activity_goods_detail_item, null);
        TextView tv = inflate.findViewById(R.id.tv);
        tv.setText(mData.get(position));
        ImageView imageView = inflate.findViewById(R.id.iv_pic);
        GlideUtils.showImage(imageView, picData[position]);
        container.addView(inflate);
        // The lambda captures position, so each page previews its own picture.
        imageView.setOnClickListener(view -> {
            ImagePreview.getInstance()
                    .setContext(mContext)
                    .setImage(picData[position])
                    .setShowDownButton(false)
                    .start();
        });
        // The inflated view itself is the page key: isViewFromObject compares it by identity and
        // destroyItem removes it from the container.
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
