/*
 * Help screen that only sets its title; everything it shows comes from the activity_prienter_help
 * layout, and nothing is loaded at runtime.
 */
package com.calrelin.merchants.activity;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;

public class PrinterHelpActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_prienter_help;
    }

    @Override
    protected void initView() {
        setTitle("帮助");
    }

    @Override
    protected void initDatas() {

    }
}
