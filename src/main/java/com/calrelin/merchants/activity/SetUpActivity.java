/*
 * Builds the basic settings screen: rows open other screens or web pages, the cache row shows the
 * current cache size and clears it on a background thread, and the logout button asks for
 * confirmation before calling the server. Cache clearing reports back through the handler field,
 * which refreshes the size label, dismisses the progress dialog and shows a success tip. Logout
 * clears the saved store info and the collected activities only after the server call succeeds,
 * then opens the login screen.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.manager.ActivityCollector;
import com.calrelin.merchants.manager.DataCleanManager;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextViewLeft;
import com.rxjava.rxlife.RxLife;

public class SetUpActivity extends BaseActivity {

  @BindView(R.id.tt_password_change) TextAndTextViewLeft ttPasswordChange;
  @BindView(R.id.tv_photo_size) TextView tvPhotoSize;
  @BindView(R.id.ll_photo_clear) LinearLayout llPhotoClear;
  @BindView(R.id.tt_feedback) TextAndTextViewLeft ttFeedback;
  @BindView(R.id.tt_about) TextAndTextViewLeft ttAbout;
  @BindView(R.id.btn_login_out) TextView btnLoginOut;
  @BindView(R.id.tt_agreement) TextAndTextViewLeft ttAgreement;
  @BindView(R.id.tt_secret) TextAndTextViewLeft ttSecret;

  /**
   * Created with the no-argument constructor while the activity is being constructed, so messages
   * run on that thread's looper, which lets this code touch views that the worker thread must not.
   */
  Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.arg1 == 1) {
        try {
          // Recomputes the size after clearing. A failure is only printed and leaves the old label
          // in place, and the dialog is still dismissed below.
          tvPhotoSize.setText(DataCleanManager.getTotalCacheSize(mActivity) + "B");
        } catch (Exception e) {
          e.printStackTrace();
        }
        progressDialog.dismiss();
        DialogUtil.showTipDialog(mActivity, "清除缓存成功");
      }
    }
  };

  @Override protected void initView() {
    setTitle("基础设置");
    setCache();
  }

  @Override protected void initDatas() {
    ttPasswordChange.setOnClickListener(
        v -> startActivity(new Intent(mActivity, PasswordActivity.class)));
    // Shows the progress dialog before starting the clear. The handler dismisses it when the
    // worker reports back.
    llPhotoClear.setOnClickListener(v -> {
      dialogShow();
      delCacheDir();
    });
    ttFeedback.setOnClickListener(
        v -> startActivity(new Intent(mActivity, FeedBackActivity.class)));
    ttAbout.setOnClickListener(v -> startActivity(new Intent(mActivity, AboutActivity.class)));
    btnLoginOut.setOnClickListener(v -> DialogUtil.showConfirmDialog(mActivity, "提示", "是否退出登录",
            (dialog, which) -> {
              dialogShow();
              // The local session is wiped only in onNext, so a failed server call leaves the
              // stored info untouched.
              HttpService.clearClient()
                  .as(RxLife.asOnMain(mActivity))
                  .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override public void onNext(BaseBean baseBean) {
                      super.onNext(baseBean);
                      SpManager.setStoreInfo(null);
                      ActivityCollector.removeAll();
                      startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                  });
            }));

    ttAgreement.setOnClickListener(v -> {
      WebviewActivity.enterWebViewActivity(mActivity,
          "https://www.merchant-portal.example/user/useragreement");
    });
    ttSecret.setOnClickListener(v -> {
      WebviewActivity.enterWebViewActivity(mActivity,
          "https://www.merchant-portal.example/user/usersecret");
    });
  }

  /**
   * 计算缓存大小
   */
  private void setCache() {
    // Starts as null, so if the size lookup throws, the label is set to empty text instead of
    // keeping a stale value.
    String size = null;
    try {
      size = DataCleanManager.getTotalCacheSize(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    tvPhotoSize.setText(size);
  }

  /**
   * Runs clearAllCache on a new thread to keep disk work off the UI thread. The message is taken
   * from the handler's pool and sent with arg1 = 1 only after clearing returns.
   */
  private void delCacheDir() {
    Runnable runnable = new Runnable() {
      @Override public void run() {
        Message msg = handler.obtainMessage();
        DataCleanManager.clearAllCache(mActivity);
        msg.arg1 = 1;
        handler.sendMessage(msg);
      }
    };
    new Thread(runnable).start();
  }

  @Override protected int setLayoutId() {
    return R.layout.activity_set_up;
  }
}
