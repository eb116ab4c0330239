package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.OrderChartBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * 某天的成交明细：订单号、成交时间、金额（行布局同账单）
 */
public class StatisticalAdapter extends BaseQuickAdapter<OrderChartBean, BaseViewHolder> {

    public StatisticalAdapter(List<OrderChartBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderChartBean item) {
        helper.setText(R.id.tv_order_number, "订单号：" + item.getOrder_no())
                .setText(R.id.tv_order_time, item.getGmt_modified())
                .setText(R.id.tv_income, "¥" + CalculateUtils.setDecimalPrice(item.getOrder_price()));
    }
}
