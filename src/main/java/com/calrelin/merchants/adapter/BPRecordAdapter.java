/*
 * Shows balance income and expense records, each with its creation time, a signed yuan amount and
 * a 收入 or 支出 label chosen by the order type.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.IncomeBillBean;

import java.util.List;

/**
 * des : 账户余额里的收支记录
 */
public class BPRecordAdapter extends BaseQuickAdapter<IncomeBillBean, BaseViewHolder> {

    public BPRecordAdapter(List<IncomeBillBean> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeBillBean bean) {
        holder.setText(R.id.tv_order_time, bean.getGmt_create());
        // Only order type "1" counts as income and gets a plus sign; every other type is shown as
        // an expense with a minus sign. The amount is printed as received, without reformatting.
        if (bean.getOrder_type().equals("1")) {
            holder.setText(R.id.tv_income, "+¥" + bean.getIncome_price())
                    .setText(R.id.tv_order_number, "收入".trim());
        } else {
            holder.setText(R.id.tv_income, "-¥" + bean.getIncome_price())
                    .setText(R.id.tv_order_number, "支出".trim());
        }
    }
}
