/*
 * Starts Alipay or WeChat payment and reports the outcome on the default EventBus as a PayEvent
 * code: 21 for success, 22 for failure.
 */
package com.calrelin.merchants.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.calrelin.merchants.base.Constants;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝、微信支付；结果都以 PayEvent 发出：21 成功，22 失败
 */
public class PayUtils {

    private static final String ALIPAY_SUCCESS = "9000";

    /**
     * 支付宝要求在子线程调起
     */
    public static void alipay(Activity activity, String signData) {
        // payV2 blocks until the payment flow returns, so the event is posted from this worker
        // thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(signData, true);
            // Any resultStatus other than 9000, including a missing one, counts as a failure.
            boolean paid = ALIPAY_SUCCESS.equals(result.get("resultStatus"));
            EventBus.getDefault().post(new PayEvent(paid ? 21 : 22));
        }).start();
    }

    /**
     * 结果由 wxapi.WXPayEntryActivity 发出；微信未安装等无法调起时直接失败
     */
    public static void wxpay(Activity activity, PayBean payBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        PayReq req = new PayReq();
        // The appid from the server is used when present; otherwise the configured one is used.
        req.appId = payBean.getAppid() == null ? Constants.WX_APP_ID : payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        // A false return from sendReq means the request never reached WeChat, so failure is posted
        // here. Otherwise the result comes through the entry activity.
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new PayEvent(22));
        }
    }
}
