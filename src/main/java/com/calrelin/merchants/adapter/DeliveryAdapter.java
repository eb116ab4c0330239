/*
 * Lists delivery-fee tiers as one line of text each, with a close button reported through the
 * item-child click listener.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.DeliveryBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * des : 配送费折扣适配器
 */
public class DeliveryAdapter extends BaseQuickAdapter<DeliveryBean, BaseViewHolder> {

    public DeliveryAdapter(List<DeliveryBean> data) {
        super(R.layout.item_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryBean item) {
        helper.addOnClickListener(R.id.btn_close);
        // The text joins start distance, a dash and end distance, then the fee after
        // CalculateUtils.setDecimalPrice, between the km and yuan labels.
        helper.setText(R.id.tv_delivery_time, item.getStart_distance() + "-" + item.getEnd_distance() + "公里配送费" +  CalculateUtils.setDecimalPrice(item.getDelivery_fee()) + "元");
    }
}
