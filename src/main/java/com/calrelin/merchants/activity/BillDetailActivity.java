/*
 * Shows one bill row passed in by BillActivity under the "bean" extra. It closes at once if there
 * is no row or the row has no type. Otherwise it fills the time and remark, and sets the sign and
 * label from the income type.
 */
package com.calrelin.merchants.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.widget.TextItem;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ti_type)
    TextItem tiType;
    @BindView(R.id.ti_time)
    TextItem tiTime;
    @BindView(R.id.ti_number)
    TextItem tiNumber;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
    }

    @Override
    protected void initDatas() {
        IncomeBillBean bean = (IncomeBillBean) getIntent().getSerializableExtra("bean");
        // Finishing and returning here keeps the code below from reading fields of a null or
        // typeless row.
        if (bean == null || TextUtils.isEmpty(bean.getIncome_type())) {
            finish();
            return;
        }
        tiTime.setTextRight(bean.getGmt_create());
        tiNumber.setTextRight(bean.getRemark());
        // "1" shows a plus sign and income; "2" shows a minus and expense. Any other value falls
        // to the default, minus and withdrawal, so "3" gives "-¥" followed by the price and 提现.
        switch (bean.getIncome_type()) {
            case "1":
                tvMoney.setText("+¥" + bean.getIncome_price());
                tiType.setTextRight("收入");
                break;
            case "2":
                tvMoney.setText("-¥" + bean.getIncome_price());
                tiType.setTextRight("支出");
                break;
            default:
                tvMoney.setText("-¥" + bean.getIncome_price());
                tiType.setTextRight("提现");
                break;

        }
    }
}
