/*
 * Shows merchant gallery search results as thumbnails with a choose button whose selected state
 * follows each item's choose flag; taps on the button reach the item-child click listener.
 */
package com.calrelin.merchants.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.ImageSearchBean;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

/**
 * des : 商家图库搜索适配器
 */
public class ImageSearchAdapter extends BaseQuickAdapter<ImageSearchBean.ItemsBean, BaseViewHolder> {

    public ImageSearchAdapter(List<ImageSearchBean.ItemsBean> data) {
        super(R.layout.item_image_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageSearchBean.ItemsBean item) {

        GlideUtils.showImage(helper.getView(R.id.image), item.getThumbUrl());

        helper
                .addOnClickListener(R.id.btn_choose);

        TextView textView = helper.getView(R.id.btn_choose);
        // Set on every bind so a recycled cell reflects the current item's choice.
        textView.setSelected(item.isChoose());
    }
}
