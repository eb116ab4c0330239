/*
 * Lets the store change its login password. A send-code button requests a verification code for
 * the mobile number in the cached store info. A save button in the title bar checks the form, then
 * submits the code, the old password and the new password. Both requests go through HttpService
 * and are tied to this activity with RxLife, so their results are handled on the main thread. The
 * save handler only checks that the code field is not empty, so nothing forces a code to be
 * requested first.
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
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

public class PasswordActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText etNewPasswordAgain;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView() {
        setTitle("密码修改");
        // The title bar's right-hand text is made visible and used as the save button; its click
        // handler is attached in initDatas.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    protected void initDatas() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first empty field, so each tap shows at
                // most one toast. Whitespace counts as input because nothing is trimmed.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etOldPassword.getText().toString())) {
                    toast("请输入旧密码");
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
                // Compared as exact strings: "abc1" and "abc1 " differ, so a trailing space in one
                // field gives the mismatch toast.
                if (!etNewPasswordAgain.getText().toString().equals(etNewPassword.getText().toString())) {
                    toast("两次输入密码不一致");
                    return;
                }
                // Only the first new-password field is sent; the repeat field is used just for the
                // check above.
                HttpService.changePassword(etCode.getText().toString(),etOldPassword.getText().toString(),etNewPassword.getText().toString())
                        .as(RxLife.asOnMain(mActivity))
                        .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                            @Override
                            public void onNext(BaseBean bean) {
                                // The shared observer's onNext runs first, then the success toast
                                // shows and the activity finishes, closing this screen.
                                super.onNext(bean);
                                toast("密码修改成功");
                                finish();
                            }
                        });
            }
        });
    }

    /*发送验证码到手机，一分钟内不能重复发送*/
    private void getCode() {
        // The dialog is shown before the request is made; nothing in this method dismisses it.
        dialogShow();
        // The number comes from the cached store info, not from an input field, so the code is
        // requested for the store's saved mobile.
        HttpService.getCode(SpManager.getStoreInfo().getStore_mobile())
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // The 60-step countdown on the send button starts only after a successful
                        // response, so a failed request leaves the button without a countdown.
                        MyTimer.countDown(mActivity, 60, tvSendCode, "重新发送验证码");

                    }
                });
    }
}
