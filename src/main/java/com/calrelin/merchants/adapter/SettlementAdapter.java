package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.SettlementBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * 已结算/未结算订单：订单号、下单时间、金额（行布局同账单）
 */
public class SettlementAdapter extends BaseQuickAdapter<SettlementBean.OrderListBean, BaseViewHolder> {

    public SettlementAdapter(List<SettlementBean.OrderListBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.OrderListBean item) {
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrder_no())
                .setText(R.id.tv_order_time, item.getGmt_create())
                .setText(R.id.tv_income, "¥" + CalculateUtils.setDecimalPrice(item.getOrder_price()));
    }
}
