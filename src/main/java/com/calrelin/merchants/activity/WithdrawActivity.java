/*
 * Lets a merchant withdraw store balance to Alipay or WeChat. initDatas fills the balance and
 * Alipay labels from the store info cached by SpManager and selects Alipay. The click listeners
 * then switch the payout type, open account binding or submit the request. Each onResume fetches
 * fresh store details into storeBean and the cache, and postWithdraw's balance and openid checks
 * read them. A successful request opens the success screen and closes this one.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.base.Constants;
import com.calrelin.merchants.bean.MainStoreBean;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tv_withdraw_all_money)
    TextView tvWithdrawAllMoney;
    @BindView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.btn_binding)
    TextView btnBinding;
    @BindView(R.id.tv_ali_acc)
    TextView tvAliAcc;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.ll_alipay_bind)
    LinearLayout llAlipayBind;
    /**
     * 0支付宝，1微信
     */
    private String withdrawType;
    /**
     * Store snapshot shared by the labels and the submit checks; it is replaced from the cache in
     * initDatas and onActivityResult, and from the network in onResume.
     */
    private StoreBean storeBean;


    @Override
    protected void initView() {
        setTitle("提现");
    }

    @Override
    protected void initDatas() {
        storeBean = SpManager.getStoreInfo();
        tvWithdrawAllMoney.setText("可提现余额：¥" + CalculateUtils.setDecimalPrice(storeBean.getStore_balance()));
        if (!TextUtils.isEmpty(storeBean.getAlipay_account())) {
            tvAliAcc.setText("支付宝账号：" + storeBean.getAlipay_account());
            btnBinding.setText("切换账号");
        } else {
            btnBinding.setText("绑定账号");
        }
        // Alipay starts selected, so the highlighted tab and withdrawType begin in step; the click
        // listeners keep them matched afterwards.
        llAlipay.setSelected(true);
        withdrawType = "0";
        initClickListen();
    }

    private void initClickListen() {
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawType = "0";
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                // The account rows apply only to Alipay, so they are shown here and hidden when
                // WeChat is chosen.
                llAlipayBind.setVisibility(View.VISIBLE);
                tvAliAcc.setVisibility(View.VISIBLE);
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawType = "1";
                llWechat.setSelected(true);
                llAlipay.setSelected(false);
                llAlipayBind.setVisibility(View.GONE);
                tvAliAcc.setVisibility(View.GONE);
            }
        });
        btnBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account binding is handled in LoginActivity; onActivityResult below rereads the
                // cached store when a result comes back.
                LoginActivity.EnterLoginActivity(mActivity, 1);
            }
        });
        btnSure.setOnClickListener(v -> {
            postWithdraw();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data refreshes the labels, and the new account is read from
        // the SpManager cache rather than from the intent, so the cache must already hold it.
        if (resultCode == RESULT_OK && data != null) {
            storeBean = SpManager.getStoreInfo();
            tvAliAcc.setText("支付宝账号：" + storeBean.getAlipay_account());
            btnBinding.setText("切换账号");
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the amount is non-empty and
     * non-zero, not above the balance, a multiple of 100, and for WeChat the store has an openid.
     */
    private void postWithdraw() {
        if (TextUtils.isEmpty(etWithdrawMoney.getText().toString()) || Long.parseLong(etWithdrawMoney.getText().toString()) == 0) {
            toast("请输入提现金额");
            return;
        }
        // The whole-unit input is compared with the balance parsed as a double, so 500 against a
        // balance of "480.50" is rejected.
        if (Long.parseLong(etWithdrawMoney.getText().toString()) > Double.parseDouble(storeBean.getStore_balance())) {
            toast("提现金额需小于可提现余额");
            return;
        }
        // The multiple-of-100 test is textual: at least three characters ending in "00", so "300"
        // passes while "250" and "00" fail.
        if (etWithdrawMoney.getText().toString().length() < 3 || !etWithdrawMoney.getText().toString()
                .substring(etWithdrawMoney.getText().toString().length() - 2).equals("00")) {
            toast("请输入正确的提现金额，提现金额为100的倍数");
            return;
        }
        // A WeChat payout needs an openid on the store; Alipay needs no matching check here.
        if (withdrawType.equals("1") && TextUtils.isEmpty(storeBean.getWechat_openid())) {
            toast("请关注微信公众号“示例平台”绑定手机号");
            return;
        }
        dialogShow();
        HttpService.applyWtihdraw(etWithdrawMoney.getText().toString(), withdrawType)
                .as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {

            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                // The success screen replaces this one, so going back from it does not return to
                // the filled-in form.
                startActivity(new Intent(mActivity, WithdrawSuccessActivity.class));
                finish();
            }
        });
    }

    private void bindWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Constants.WX_APP_ID, false);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Store details reload on every resume, including the return from account binding, so the
        // submit checks use current server data.
        getStoreDetail();
    }

    /**
     * 获取店铺信息
     */
    public void getStoreDetail() {
        HttpService.getStoreDetail().as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<MainStoreBean>(mActivity) {
                    @Override
                    public void onNext(MainStoreBean bean) {
                        super.onNext(bean);
                        // The fresh store replaces both the field and the cache; the balance and
                        // account labels on screen are not rewritten here.
                        storeBean = bean.getStore();
                        SpManager.setStoreInfo(storeBean);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw;
    }
}
