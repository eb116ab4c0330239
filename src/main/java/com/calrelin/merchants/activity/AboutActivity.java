/*
 * Shows the app version: the base class supplies the layout and title hooks, and initDatas writes
 * the version name from CommonUtil into the bound text view.
 */
package com.calrelin.merchants.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.util.CommonUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
    }

    @Override
    protected void initDatas() {
        tvVersion.setText(CommonUtil.getAppVersionName(this));
    }
    
}
