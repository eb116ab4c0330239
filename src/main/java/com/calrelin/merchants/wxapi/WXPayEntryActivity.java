/*
 * Hands each incoming intent to the WeChat open SDK, which calls back onReq or onResp. A response
 * is turned into a PayEvent posted on the default EventBus. The activity finishes after either
 * callback and whenever the SDK declines an intent.
 */
package com.calrelin.merchants.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrelin.merchants.base.Constants;
import com.calrelin.merchants.bean.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：errCode 0 为成功（PayEvent 21），其余为失败（22）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created once here and reused by onNewIntent.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to the running
        // activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new PayEvent(baseResp.errCode == 0 ? 21 : 22));
        finish();
    }
}
