package com.calrelin.merchants.activity;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;

/**
 * 支付成功；打开它的界面已先打开订单详情，查看订单即关闭本页回到该订单
 */
public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_look)
    TextView btnLook;

    @Override
    protected void initView() {
        setTitle("支付成功");
    }

    @Override
    protected void initDatas() {
        btnLook.setOnClickListener(v -> finish());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_success;
    }
}
