/*
 * Shows one screen in two modes chosen by the launching intent's type extra: with type 0 it logs a
 * merchant in, otherwise it binds an Alipay account to the stored store. initView reads the mode
 * and relabels the shared account and password fields, and initDatas routes the confirm button to
 * the matching request. Each request's success handler writes to SpManager before leaving the
 * screen. Login success opens MainActivity, while binding success returns RESULT_OK to the caller.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.SecretDialogFragment;
import com.luck.picture.lib.tools.SPUtils;
import com.rxjava.rxlife.RxLife;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_login_account)
    TextView tvLoginAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_tip_password)
    TextView tvTipPassword;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Screen mode: 0 for login, any other value for Alipay binding. It is read once in initView
     * and checked again on each confirm click.
     */
    private int type = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so the plain EnterLoginActivity launch opens login mode.
        type = getIntent().getIntExtra("type", 0);
        initUi();
        // The dialog appears while the stored not_first_in flag reads false, and
        // setCancelable(false) keeps back presses and outside touches from dismissing it.
        if (!SPUtils.getInstance().getBoolean("not_first_in")) {
            SecretDialogFragment secretDialogFragment = new SecretDialogFragment();
            secretDialogFragment.show(getSupportFragmentManager(), "secret");
            secretDialogFragment.setCancelable(false);
        }
    }

    @Override
    protected void initDatas() {
        setButton();
    }

    private void initUi() {
        rlTitle.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
        // In login mode the account field accepts digits only and the back button is hidden. The
        // binding branch reuses the password field for the holder's name and gives the back button
        // a finish action instead.
        if (type==0){
            tvLoginType.setText("欢迎来到菜话商家端");
            tvLoginAccount.setText("账号");
            etAccount.setHint("请输入账号");
            tvLoginPassword.setText("密码");
            etPassword.setHint("请输入密码");
            btnSure.setText("登录");
            rlBtnBack.setVisibility(View.GONE);
            tvTipPassword.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);
            etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            tvLoginType.setText("请绑定支付宝账号");
            tvLoginAccount.setText("支付宝账号");
            etAccount.setHint("请输入支付宝账号");
            tvLoginPassword.setText("姓名");
            etPassword.setHint("请输入姓名");
            btnSure.setText("确认");
            tvTipPassword.setVisibility(View.GONE);
            rlBtnBack.setOnClickListener(v -> finish());
        }
    }

    /**
     * 跳转登录
     */
    public static void EnterLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes requestCode as the mode, so a non-zero code opens binding mode and the same code
     * comes back in the caller's onActivityResult. For example, requestCode 2 gives type 2, the
     * Alipay labels, and RESULT_OK under code 2 on success.
     */
    public static void EnterLoginActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置button
     */
    private void setButton() {
        btnSure.setOnClickListener(v -> {
            // The mode is checked at click time, so both requests share the one button.
            if (type == 0) {
                loginIn();
            } else {
                bindingAlipy();
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
            }
        });
    }

    /**
     * 登录
     */
    private void loginIn() {
        // The agreement checkbox gates login only, and the check runs before dialogShow, so
        // nothing is shown or sent when it fails.
        if (!checkbox.isChecked()) {
            toast("请先同意条款和协议");
            return;
        }
        dialogShow();
        // Sends the raw field text. The RxLife wrapper ties the subscription to this activity and
        // delivers callbacks on the main thread.
        HttpService.loginIn(etAccount.getText().toString(), etPassword.getText().toString())
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<StoreBean>(mActivity) {
                    @Override
                    public void onNext(StoreBean storeBean) {
                        super.onNext(storeBean);
                        // Each successful login resets the autoGetOrder and voiceOpen preferences
                        // to true before saving the returned store.
                        SpManager.getInstance().put("autoGetOrder", true);
                        SpManager.getInstance().put("voiceOpen",true);
                        SpManager.setStoreInfo(storeBean);
                        startActivity(new Intent(mActivity, MainActivity.class));
                        // Finishing removes the login screen, so pressing back from MainActivity
                        // does not return here.
                        finish();
                    }
                });
    }

    /**
     * 绑定支付宝
     */
    private void bindingAlipy() {
        dialogShow();
        HttpService.bindingAlipy(etAccount.getText().toString(), etPassword.getText().toString())
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Updates the locally stored store instead of fetching it again. The
                        // account field gives the Alipay account, and the password field,
                        // relabelled in this mode, gives the holder's name.
                        StoreBean storeInfo = SpManager.getStoreInfo();
                        storeInfo.setAlipay_account(etAccount.getText().toString());
                        storeInfo.setAlipay_name(etPassword.getText().toString());
                        SpManager.setStoreInfo(storeInfo);
                        Intent intent = new Intent();
                        // The result intent carries no extras, so the new values exist only in the
                        // saved store info.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_user_secret})
    public void onViewClicked(View view) {
        // The view binding wires both ids to this method, and each id opens a fixed page in
        // WebviewActivity.
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                WebviewActivity.enterWebViewActivity(this,"https://www.merchant-portal.example/user/useragreement");
                break;
            case R.id.tv_user_secret:
                WebviewActivity.enterWebViewActivity(this,"https://www.merchant-portal.example/user/usersecret");
                break;
        }
    }
}
