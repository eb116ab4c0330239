package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * 提现记录：提现方式（withdraw_type 0 支付宝，1 微信）、时间、金额（行布局同账单）
 */
public class WithdrawAdapter extends BaseQuickAdapter<IncomeBillBean, BaseViewHolder> {

    public WithdrawAdapter(List<IncomeBillBean> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBillBean item) {
        helper.setText(R.id.tv_order_number, "1".equals(item.getWithdraw_type()) ? "提现到微信" : "提现到支付宝")
                .setText(R.id.tv_order_time, item.getGmt_create())
                .setText(R.id.tv_income, "-¥" + CalculateUtils.setDecimalPrice(item.getWithdraw_money()));
    }
}
