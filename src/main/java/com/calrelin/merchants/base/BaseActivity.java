/*
 * Base class for the app's screens. onCreate fixes portrait orientation, inflates the layout a
 * subclass names, binds views and registers the screen with ActivityCollector, then calls initView
 * and initDatas in that order. Subclasses pass RxJava subscriptions to addDisposable and show
 * loading dialogs through the BaseView methods. onDestroy dismisses the dialog, unregisters the
 * screen and disposes the subscriptions. The static logout methods clear every registered screen
 * and open MainActivity, and exit ends the process on a second back press within two seconds.
 */
package com.calrelin.merchants.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.manager.ActivityCollector;
import com.calrelin.merchants.util.LogUtils;
import com.calrelin.merchants.widget.CustomProgress;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public BaseActivity mActivity;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds the current loading dialog; dialogDissmiss sets it back to null, so the next show
     * builds a new one.
     */
    protected CustomProgress progressDialog = null;
    protected TextView tvRight;
    protected Toolbar mToolbar;
    protected abstract void initView();

    protected abstract void initDatas();

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated from saved state is finished, yet the setup below still runs, so
        // initView and initDatas execute once before it closes.
        if (savedInstanceState != null) {
            finish();
        }
        // close an instance that was only brought to the front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returns before the layout, binding and registration, so nothing else in setup runs
            // for this instance.
            return;
        }
        //禁止横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mActivity = this;
        ActivityCollector.addActivity(this);
        initView();
        initDatas();
        LogUtils.debug("当前界面名称 " + mActivity.getClass().getCanonicalName());
    }

    public void initBack() {
        findViewById(R.id.rl_btn_back).setOnClickListener(v -> mActivity.finish());
    }

    /**
     * Takes a String, so calls with a String pick this overload over Activity.setTitle; the layout
     * must contain tv_title and rl_btn_back, or findViewById returns null and the call throws.
     */
    public void setTitle(String title) {
        ((TextView) (findViewById(R.id.tv_title))).setText(title);
        initBack();
    }

    public void setTitleRight(String title) {
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText(title);
        tvRight.setVisibility(View.VISIBLE);
    }


    public static void logout(Application application) {
        LogUtils.debug("logout Application");
        ActivityCollector.removeAll();

        // FLAG_ACTIVITY_NEW_TASK is required because an Application context has no task to start
        // into.
        Intent intent = new Intent(application, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public static void logout(BaseActivity activity) {
        LogUtils.debug("logout BaseActivity");
        ActivityCollector.removeAll();

        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Once dispose has run, CompositeDisposable disposes anything added to it at once, so
     * subscriptions added late are cancelled immediately.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed while the window still exists; after that the screen is
        // unregistered and its subscriptions cancelled.
        dialogDissmiss();
        ActivityCollector.remove(this.mActivity);
        dispose();
    }

    @Override
    public void dialogShow() {
        // Checks only for a held dialog, unlike the other show methods; a held dialog that is no
        // longer showing blocks a new one until dialogDissmiss clears the field.
        if (progressDialog == null) {
            progressDialog = CustomProgress.build(this, null);
            progressDialog.show();
        }
    }

    @Override
    public void dialogShowFocus() {
        // Replaces a held dialog that has stopped showing; the key listener consumes Back, so the
        // user cannot cancel the dialog and it stays until dialogDissmiss.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = CustomProgress.build(this, null);
            progressDialog.show();
            //设置点击按钮的监听
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
                    return true;//已处理
                }
                return false;
            });
        }
    }

    @Override
    public void dialogShow(String msg) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = CustomProgress.build(this, msg);
            progressDialog.show();
        }
    }

    @Override
    public void dialogShowFocus(String msg) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = CustomProgress.build(this, msg);
            progressDialog.show();
            //设置点击按钮的监听
            progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键 时的操作
                    return true;//已处理
                }
                return false;
            });
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Skips the call when the window's soft input mode is exactly the hidden state; otherwise
        // a focused view is needed for its window token.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        } else {
            if (getCurrentFocus() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus(); // 获取焦点
            imm.showSoftInput(v, 0);
        }
    }

    @Override
    public void dialogDissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void toast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(msg);
    }

    public void exit() {
        // Example: a first press at time t finds more than 2000 ms since the stored time, so it
        // shows the hint and stores t; a press at t+1500 exits, while one at t+2500 shows the hint
        // again.
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            toast(getResources().getString(R.string.str_press_twice_exit));
            lastClickTime = System.currentTimeMillis();
        } else {
            ActivityCollector.removeAll();
            System.exit(0);
        }
    }

    /**
     * Starts at 0, so the first press always shows the hint instead of exiting.
     */
    private long lastClickTime;

}
