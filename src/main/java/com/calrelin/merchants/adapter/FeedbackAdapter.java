/*
 * Shows feedback attachment images plus an add cell. A null or empty item stands for the add cell:
 * it shows the add icon and no delete button.
 */
package com.calrelin.merchants.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;

import java.util.List;

/**
 * 意见反馈适配器
 */
public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public FeedbackAdapter(List<String> data) {
        super(R.layout.item_feed_back, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Placeholder, fallback and error all use the add icon, so a blank item and a failed load
        // both look like the add cell.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_addsth)
                .fallback(R.mipmap.icon_addsth) //url为空的时候,显示的图片
                .error(R.mipmap.icon_addsth);           //图片加载失败后，显示的图片
        // 图片
        Glide.with(mContext).load(item).apply(options)
                .into((ImageView) helper.getView(R.id.iv_feed_back));
        // 图片可删除，添加格不可
        helper.setVisible(R.id.btn_delete, !TextUtils.isEmpty(item))
                .addOnClickListener(R.id.btn_delete);
    }
}
