/*
 * A static screen that only sets its title to the transaction-fee explanation; its content comes
 * from the activity_poundage layout, and no data is loaded.
 */
package com.calrelin.merchants.activity;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;

public class PoundageActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_poundage;
    }

    @Override
    protected void initView() {
        setTitle("交易手续费说明");
    }

    @Override
    protected void initDatas() {

    }
}
