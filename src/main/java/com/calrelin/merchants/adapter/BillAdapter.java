/*
 * Lists bill detail entries with their remark, creation time and a signed amount formatted by
 * CalculateUtils.setDecimalPrice, coloured to tell income from expense.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * des : 账单明细收支记录
 */
public class BillAdapter extends BaseQuickAdapter<IncomeBillBean, BaseViewHolder> {

    public BillAdapter(List<IncomeBillBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeBillBean bean) {
        holder.setText(R.id.tv_order_number, bean.getRemark())
                .setText(R.id.tv_order_time, bean.getGmt_create());
        // Order type "1" is income, with a plus sign and color_text; any other type is an expense,
        // with a minus sign and color_orange. Both branches set the colour, so a recycled row
        // never keeps another entry's colour.
        if (bean.getOrder_type().equals("1")) {
            holder.setText(R.id.tv_income, "+¥" + CalculateUtils.setDecimalPrice(bean.getIncome_price()))
                    .setTextColor(R.id.tv_income, mContext.getResources().getColor(R.color.color_text));
        } else {
            holder.setText(R.id.tv_income, "-¥" + CalculateUtils.setDecimalPrice(bean.getIncome_price()))
                    .setTextColor(R.id.tv_income, mContext.getResources().getColor(R.color.color_orange));

        }
    }
}
