/*
 * Lists spend-and-save discounts in the same item layout as delivery tiers, each with a close
 * button reported as an item-child click.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.DiscountBean;

import java.util.List;

/**
 * des : 满减折扣适配器
 */
public class DiscountReduceAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountReduceAdapter(List<DiscountBean> data) {
        super(R.layout.item_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean item) {
        helper.addOnClickListener(R.id.btn_close);
        // Reads 满, threshold, 减, reduction; e.g. threshold 50 and reduction 5 give "满50减5", with
        // the values printed unformatted.
        helper.setText(R.id.tv_delivery_time, "满" + item.getDiscount_price() + "减" + item.getReduce_price());
    }
}
