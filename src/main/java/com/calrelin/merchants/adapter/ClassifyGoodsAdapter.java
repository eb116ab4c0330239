/*
 * Right-hand list showing each category's name with a "more" button, whose taps reach the
 * item-child click listener along with the row position.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.CategoryBean;

import java.util.List;

/**
 * des : 右侧商品适配器
 */
public class ClassifyGoodsAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public ClassifyGoodsAdapter(List<CategoryBean> data) {
        super(R.layout.item_classify_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper
                .setText(R.id.tv_classify_name, item.getCategory_content())
                .addOnClickListener(R.id.btn_more);
    }
}
