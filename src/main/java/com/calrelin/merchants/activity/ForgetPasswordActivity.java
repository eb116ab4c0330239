/*
 * Resets the password with a mobile number, an SMS code and a new password typed twice. The
 * send-code view calls getCode, which needs only the mobile number and starts a resend countdown
 * once the server replies. The right-hand title button calls postPasswordChange, which validates
 * every field before sending one request and closes the screen on success.
 */
package com.calrelin.merchants.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.MyTimer;
import com.rxjava.rxlife.RxLife;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText etNewPasswordAgain;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    @Override
    protected void initDatas() {
        tvRight.setOnClickListener(v -> postPasswordChange());
        tvSendCode.setOnClickListener(v -> getCode());
    }

    private void postPasswordChange() {
        // The checks run in this order and stop at the first failure with a toast: mobile, code,
        // new password, repeated password, then an exact match between the two passwords.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            toast("请输入验证号");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etNewPasswordAgain.getText().toString())) {
            toast("请再次输入新密码");
            return;
        }
        if (!etNewPasswordAgain.getText().toString().equals(etNewPassword.getText().toString())) {
            toast("两次输入密码不一致");
            return;
        }

        dialogShow();
        // Only the mobile number, the code and the first password are sent; the repeated entry is
        // checked on the device alone.
        HttpService.getForgetPassword(etMobile.getText().toString(), etCode.getText().toString(), etNewPassword.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        toast("修改密码成功");
                        finish();
                    }
                });
    }

    private void getCode() {
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        dialogShow();
        HttpService.getCode(etMobile.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Runs only in onNext, after the request succeeds. It passes the send-code
                        // view, 60L and the resend label to MyTimer.countDown.
                        MyTimer.countDown(mActivity, 60L, tvSendCode, "重新发送验证码");
                    }
                });
    }



}
