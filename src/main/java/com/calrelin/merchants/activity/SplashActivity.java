/*
 * Routes at launch: saved store info with a non-empty store id opens MainActivity, and no store
 * info or an empty id opens login. The splash finishes in every case, so Back does not return to
 * it.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.util.SpManager;

public class SplashActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        if (SpManager.getStoreInfo() != null) {
            if (!TextUtils.isEmpty(SpManager.getStoreInfo().getStore_id())) {
                startActivity(new Intent(mActivity, MainActivity.class));
            } else {
                LoginActivity.EnterLoginActivity(mActivity);
            }
        } else {
            LoginActivity.EnterLoginActivity(mActivity);
        }
        finish();
    }
}
