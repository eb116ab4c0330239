/*
 * Runs the merchant home screen. On each resume it fetches the store summary and fills the header,
 * the status badge and today's figures. From initDatas onward a Handler loop polls every 10
 * seconds for unaccepted and waiting orders. A new order is detected by comparing the first
 * order's id with NEW_ORDER_ID, which is persisted under "order_id" so the comparison survives
 * restarts; a new id either raises the "new_order" badge or, with "autoGetOrder" set, accepts the
 * order and prints it if unprinted. The scan and store-edit screens report back through
 * onActivityResult using the two request codes. The EventBus registration in initDatas is paired
 * with the unregister in onDestroy, which also stops the polling loop.
 */
package com.calrelin.merchants.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.App;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CIDEvent;
import com.calrelin.merchants.bean.MainStoreBean;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.OrderWaitingEvent;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.GlideUtils;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextView;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Request code for the scan screen; onActivityResult passes its SCAN_RESULT extra to
     * scanOrder.
     */
    private static final int REQUEST_QD_CODE = 10000;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.fl_scan)
    FrameLayout flScan;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_business_manager)
    TextView tvBusinessManager;
    @BindView(R.id.tv_goods_manager)
    TextView tvGoodsManager;
    @BindView(R.id.tv_order_manager)
    TextView tvOrderManager;
    @BindView(R.id.tv_data_statistics)
    TextView tvDataStatistics;
    @BindView(R.id.tv_assets)
    TextView tvAssets;
    @BindView(R.id.tv_business_code)
    TextView tvBusinessCode;
    @BindView(R.id.tv_replenish_mall)
    TextView tvReplenishMall;
    @BindView(R.id.tv_dayinset)
    TextView tvDayinset;
    @BindView(R.id.tv_dzht)
    TextView tvDzht;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_set_up)
    LinearLayout tvSetUp;
    @BindView(R.id.ll_today)
    LinearLayout ll_today;
    @BindView(R.id.ll_today_text)
    LinearLayout ll_today_text;
    @BindView(R.id.tv_wait_order)
    TextView tvWaitOrder;
    @BindView(R.id.tv_bg_status)
    TextView tvBgStatus;
    @BindView(R.id.tv_store_status)
    TextView tvStoreStatus;
    @BindView(R.id.tv_order_new)
    TextView tvOrderNew;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    /**
     * Id of the newest unaccepted order already handled. It is static, so every instance shares
     * it; it is seeded from "order_id" in initView and rewritten after every non-empty poll.
     */
    private static String NEW_ORDER_ID;

    /**
     * Created on the main thread when the activity is constructed, so the polling runnable and the
     * UI updates it triggers run there.
     */
    private Handler handler = new Handler();

    /**
     * Polling task: each run fires both requests and then reposts itself, so it repeats every 10 s
     * until onDestroy removes it, whether or not the requests succeed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getOrderSize();
            getWaitingOrder();
            // Reposted right after the asynchronous requests are started, not after they answer,
            // so a slow response can overlap the next poll.
            handler.postDelayed(this, 10000);
        }
    };

    /**
     * Latest store data. It stays null until getStoreDetail succeeds or a store edit returns,
     * which is why the logo click checks it before opening the dialog.
     */
    private StoreBean mStoreBean;

    /**
     * Request code for StoreSetActivity, which is started from the dialog's edit button.
     */
    private static final int REQUEST_STORE_EDIT = 10001;
    /**
     * Dialog currently or last shown, kept so that a returning edit can rebuild it.
     */
    private AlertDialog storeDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Waiting-order count from the latest getWaitingOrder response; it is public and static so
     * other screens can read it, and it is 0 before the first response.
     */
    public static int WAITING_ORDER_TIP;

    @Override
    protected void initView() {
        App.getInstance().initPush();
        // Restores the last seen order id so the first poll after a restart does not announce an
        // order already handled.
        NEW_ORDER_ID = SpManager.getInstance().get("order_id", "");

        // The badge stays visible across launches until the wait-order screen is opened, which
        // clears this flag.
        if (SpManager.getInstance().get("new_order", false)) {
            tvOrderNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas() {
        // Registered here so bingCid receives CIDEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        RxPermissions rxPermission = new RxPermissions(mActivity);
        // The result only decides whether a toast is shown; nothing below waits for or depends on
        // the grant.
        rxPermission
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(b -> {
                    // b is true only when all four requested permissions are granted, so a single
                    // refusal shows the toast.
                    if (!b) {
                        toast("请打开存储，拍照，录音等权限");
                    }
                });

        initClick();
        dialogShow();
        getServiceTel();
        // Binds at once if a cid is already stored; otherwise a later CIDEvent triggers the bind
        // through bingCid.
        cidBind();
        // The first poll waits 10 s instead of running immediately.
        handler.postDelayed(runnable, 10000);
    }

    private void initClick() {
        ivBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mStoreBean is null until store data has loaded, and showStoreDetail reads its
                // fields directly.
                if (null != mStoreBean) {
                    showStoreDetail();
                }
            }
        });
        tvWaitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, WaitOrderActivity.class));
                // Opening the waiting list counts as seeing the new order, so both the badge and
                // its persisted flag are cleared.
                tvOrderNew.setVisibility(View.GONE);
                SpManager.getInstance().put("new_order", false);
            }
        });
        flScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mActivity, CaptureActivity.class), REQUEST_QD_CODE);
            }
        });

        tvBusinessManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, StoreManagerActivity.class));
            }
        });

        tvGoodsManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ShopManagerActivity.class));
            }
        });

        tvOrderManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, OrderManagerActivity.class));
            }
        });

        tvDataStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, StatisticalActivity.class));
            }
        });

        tvAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AssetsActivity.class));
            }
        });

        tvBusinessCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, QrCodeActivity.class));
            }
        });

        tvReplenishMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallActivity.EnterMallActivity(mActivity);
            }
        });

        tvDayinset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, PrintActivity.class));
            }
        });

        tvDzht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ContractActivity.class));
            }
        });

        tvSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SetUpActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is processed; the scanned text is sent to scanOrder as the order
        // id.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QD_CODE) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            scanOrder(scanResult);
        }

        // After a store edit the copy saved in SpManager is reloaded instead of refetched, and the
        // header is updated from it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_STORE_EDIT) {
            mStoreBean = SpManager.getStoreInfo();
            GlideUtils.showCircleImage(mActivity, ivBusiness, mStoreBean.getStore_logo());
            tvBusinessName.setText(mStoreBean.getStore_name());
            // An open dialog is rebuilt, because showStoreDetail fills its views only once, when
            // the dialog is created.
            if (null != storeDialog && storeDialog.isShowing()) {
                storeDialog.dismiss();
                showStoreDetail();
            }
        }
    }

    /**
     * Builds a full-width, bottom-anchored dialog from dialog_home_store and fills it from
     * mStoreBean; callers must make sure mStoreBean is non-null.
     */
    private void showStoreDetail() {

        storeDialog = new AlertDialog.Builder(mActivity).create();
        storeDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite dialog_home_store.
        storeDialog.show();
        Window dialogWindow = storeDialog.getWindow();
        // Zero decor padding, together with the screen-width layout below, lets the content span
        // the whole width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        dialogWindow.setContentView(R.layout.dialog_home_store);
        dialogWindow.setLayout(dialogWindow.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        TextView btnCancel = dialogWindow.findViewById(R.id.btn_cancel);
        TextView btnSure = dialogWindow.findViewById(R.id.btn_sure);
        btnSure.setText("修改资料");
        btnCancel.setOnClickListener(v -> {
            storeDialog.dismiss();
        });

        btnSure.setOnClickListener(v -> {
            // The dialog stays open; onActivityResult with REQUEST_STORE_EDIT rebuilds it when the
            // edit screen returns.
            startActivityForResult(new Intent(mActivity, StoreSetActivity.class), REQUEST_STORE_EDIT);
        });

        ImageView ivStore = dialogWindow.findViewById(R.id.iv_store);
        TextView tvStoreName = dialogWindow.findViewById(R.id.tv_store_name);
        TextAndTextView tvAddress = dialogWindow.findViewById(R.id.tv_address);
        TextAndTextView tvPhone = dialogWindow.findViewById(R.id.tv_phone);
        TextAndTextView tvService = dialogWindow.findViewById(R.id.tv_service);
        TextAndTextView tvTime = dialogWindow.findViewById(R.id.tv_time);

        GlideUtils.showCircleImage(mActivity, ivStore, mStoreBean.getStore_logo());
        tvStoreName.setText(mStoreBean.getStore_name());
        tvAddress.setTextRight(mStoreBean.getStore_address());
        tvPhone.setTextRight(mStoreBean.getStore_mobile());
        tvService.setTextRight(mStoreBean.getDelivery_way());
        // Delivery hours are joined with a dash: a start of 09:00 and an end of 21:00 show as
        // "09:00-21:00".
        tvTime.setTextRight(mStoreBean.getStart_delivery_time() + "-" + mStoreBean.getEnd_delivery_time());
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetched on every resume, so changes made on other screens appear when the user returns
        // here.
        getStoreDetail();
    }

    private void getStoreDetail() {
        HttpService.getStoreDetail()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<MainStoreBean>(mActivity) {
                    @Override
                    public void onNext(MainStoreBean bean) {
                        super.onNext(bean);
                        // Saved to SpManager so onActivityResult and other screens can read the
                        // store without a new request.
                        mStoreBean = bean.getStore();
                        SpManager.setStoreInfo(mStoreBean);
                        GlideUtils.showCircleImage(mActivity, ivBusiness, mStoreBean.getStore_logo());
                        tvBusinessName.setText(mStoreBean.getStore_name());
                        tvMoney.setText(bean.getTodayTotalMoney());
                        tvOrder.setText(bean.getTodayOrderCount());

                        // status 状态：0正常 1 暂停 2休息
                        if (mStoreBean.getStore_waiting_online().equals("0")) {
                            // A store_waiting_online value of "0" takes priority over
                            // store_status.
                            tvStoreStatus.setText("待上线");
                            tvBgStatus.setBackgroundResource(R.drawable.bg_store_wait);
                        } else {
                            // Reached only when store_waiting_online is not "0". A status other
                            // than "0", "1" or "2" matches no case and leaves the previous text
                            // and background.
                            switch (mStoreBean.getStore_status()) {
                                case "0":
                                    tvStoreStatus.setText("营业中");
                                    tvBgStatus.setBackgroundResource(R.drawable.bg_store_open);
                                    break;
                                case "1":
                                    tvStoreStatus.setText("暂停营业");
                                    tvBgStatus.setBackgroundResource(R.drawable.bg_store_close);
                                    break;
                                case "2":
                                    tvStoreStatus.setText("休息中");
                                    tvBgStatus.setBackgroundResource(R.drawable.bg_store_close);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Sends the scanned text as an order id; success shows a toast, and failures go to
     * NetDefaultObservable's own handling.
     */
    private void scanOrder(String orderId) {
        HttpService.scanOrder(orderId)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        toast("核销订单成功");
                    }
                });
    }

    private void getServiceTel() {
        HttpService.getServiceTel()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<String>(mActivity) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SpManager.setService_tel(s);
                        // The service-line click handler is installed only after the number
                        // arrives; nothing in this class sets one on tvKefu before that.
                        tvKefu.setOnClickListener(view -> {
                            // Confirming the dialog hands the same number s to callPhone.
                            DialogUtil.showConfirmDialog(mActivity, "客服", "拨打电话：" + s, (dialog, which) -> {
                                callPhone(s);
                            });
                        });
                    }
                });
    }

    private void cidBind() {
        // The push client id is read from "cid"; if it is empty or absent the bind is skipped
        // until a CIDEvent calls again.
        if (TextUtils.isEmpty(SpManager.getInstance().get("cid", null))) {
            return;
        }
        HttpService.bindClient(SpManager.getInstance().get("cid", null))
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        Log.e("cid", "绑定成功");
                    }
                });
    }

    /**
     * Runs on the main thread whenever a CIDEvent is posted, retrying the bind with the now-stored
     * cid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bingCid(CIDEvent event) {
        cidBind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the callback ends the polling loop; otherwise the runnable would keep reposting
        // itself and keep referencing this activity.
        handler.removeCallbacks(runnable);
    }

    private void newOrderVoice() {
        // Plays nothing unless "voiceOpen" is true.
        if (!SpManager.getInstance().get("voiceOpen", false)) return;
        // A new player is created for each alert and releases itself when the sound ends.
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(MediaPlayer::release);
        AssetManager assetManager = getResources().getAssets();
        AssetFileDescriptor assetFileDescriptor;
        try {
            assetFileDescriptor = assetManager.openFd("neworder.mp3");
            player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // 准备声音
            player.prepare();
            // 开始播放
            player.start();
        } catch (IOException e) {
            // If the asset cannot be opened or prepare fails, the stack trace is printed and no
            // sound plays.
            e.printStackTrace();
        }
    }

    /**
     * Polls unaccepted orders and treats the first element as the newest. Only that id is
     * compared, so several orders arriving between two polls raise a single alert.
     */
    private void getOrderSize() {
        HttpService.getUnAcceptOrderList()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<OrderBean>>(mActivity) {

                    @Override
                    public void onNext(List<OrderBean> orderBeans) {
                        super.onNext(orderBeans);
                        // An empty list leaves NEW_ORDER_ID unchanged.
                        if (orderBeans.size() == 0) return;
                        // No stored id means any head order is new: on a first run with orders [A,
                        // B] it alerts for A and then stores A.
                        if (TextUtils.isEmpty(NEW_ORDER_ID)) {
                            // Without auto-accept the badge and its persisted flag are raised;
                            // with it the newest order is accepted instead of badged, and the
                            // sound plays in both cases.
                            if (!SpManager.getInstance().get("autoGetOrder", false)) {
                                SpManager.getInstance().put("new_order", true);
                                tvOrderNew.setVisibility(View.VISIBLE);
                            } else {
                                orderReceive(orderBeans.get(0));
                            }
                            newOrderVoice();
                        } else if (!NEW_ORDER_ID.equals(orderBeans.get(0).getOrder_id())) {
                            // A head id that differs from the last one seen counts as new: with A
                            // stored, the list [C, A] alerts for C, while [A, B] alerts for
                            // nothing.
                            if (!SpManager.getInstance().get("autoGetOrder", false)) {
                                SpManager.getInstance().put("new_order", true);
                                tvOrderNew.setVisibility(View.VISIBLE);
                            } else {
                                orderReceive(orderBeans.get(0));
                            }
                            newOrderVoice();
                        }

                        // Updated after every non-empty response, whether the order was new or
                        // not, and persisted so initView can restore it.
                        NEW_ORDER_ID = orderBeans.get(0).getOrder_id();
                        SpManager.getInstance().put("order_id", NEW_ORDER_ID);
                    }

                    // This empty onError replaces the base handling, so a failed poll shows
                    // nothing here and the loop simply tries again 10 s later.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 接单-自动接单-打印小票
     */
    private void orderReceive(final OrderBean orderBean) {
        // Accepts the order, then requests a print only when is_printed is 0; once the print
        // succeeds, the order itself is posted on EventBus for any subscriber.
        HttpService.getOrderReceive("1", orderBean.getOrder_id())
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // Orders whose is_printed is not 0 are accepted without being printed
                        // again.
                        if (orderBean.getIs_printed() == 0) {
                            HttpService.printOrder(orderBean.getOrder_id())
                                    .as(RxLife.asOnMain(mActivity))
                                    .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                                        @Override
                                        public void onNext(BaseBean bean) {
                                            super.onNext(bean);
                                            EventBus.getDefault().post(orderBean);
                                        }
                                    });
                        }
                    }
                });
    }

    private void getWaitingOrder() {
        // Fetches waiting orders; the list's length sets WAITING_ORDER_TIP, the OrderWaitingEvent
        // and the tvWaiting marker.
        HttpService.getOrderList(String.valueOf(0), "5", "2")
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<OrderBean>>(mActivity) {
                    @Override
                    public void onNext(List<OrderBean> orderBeans) {
                        super.onNext(orderBeans);
                        WAITING_ORDER_TIP = orderBeans.size();
                        // Posted on every poll, including when the count is 0, so listeners can
                        // also clear their own indicators.
                        EventBus.getDefault().post(new OrderWaitingEvent(orderBeans.size()));
                        if (WAITING_ORDER_TIP != 0) {
                            tvWaiting.setVisibility(View.VISIBLE);
                        } else {
                            tvWaiting.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sends the whole task to the background instead of finishing, so the
            // activity and its polling loop stay alive.
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
