/*
 * Confirmation screen that WithdrawActivity opens after a withdrawal request succeeds; its only
 * action, the sure button, closes it.
 */
package com.calrelin.merchants.activity;

import android.view.View;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;

public class WithdrawSuccessActivity extends BaseActivity {
    @Override
    protected void initView() {
        setTitle("提现");
    }

    @Override
    protected void initDatas() {

        // The button is looked up directly by id because this screen has no bound fields.
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_success;
    }
}
