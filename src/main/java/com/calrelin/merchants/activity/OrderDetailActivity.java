/*
 * Loads one order by id from the server and shows it, along with the actions that fit its status.
 * EnterOrderDetailActivity starts the screen for a result. initView reads the id and type extras,
 * and initDatas calls getData. getData stores the response in orderBean and renders it through
 * initUI, which fills in prices, payment, delivery or pickup details and order records. initUI
 * then chooses an action bar by status and wires its buttons. Each action sends a request or opens
 * a dialog, then reloads through getData. After the first load, getData also sets the activity
 * result to the latest order status.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrelin.merchants.Interface.OnPayWay;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.OrderShopAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.OrderRecordBean;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.PayUtils;
import com.calrelin.merchants.widget.TextItem;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.btn_deal)
    TextView btnDeal;
    @BindView(R.id.btn_pay_cancel)
    TextView btnPayCancel;
    @BindView(R.id.btn_pay_sure)
    TextView btnPaySure;
    @BindView(R.id.btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.btn_receive)
    TextView btnReceive;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_shop_price)
    TextItem tvShopPrice;
    @BindView(R.id.tv_shop_distribution)
    TextItem tvShopDistribution;
    @BindView(R.id.tv_pay_price)
    TextItem tvPayPrice;
    @BindView(R.id.tv_order_message)
    TextItem tvOrderMessage;
    @BindView(R.id.tv_order_time)
    TextItem tvOrderTime;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_send_time)
    TextItem tvSendTime;
    @BindView(R.id.ll_order_receive)
    LinearLayout llOrderReceive;
    @BindView(R.id.ll_order_pay)
    LinearLayout llOrderPay;
    @BindView(R.id.ll_order_deal)
    LinearLayout llOrderDeal;
    @BindView(R.id.ll_order_message)
    LinearLayout llOrderMessage;
    @BindView(R.id.ll_send_address)
    LinearLayout llSendAddress;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.tv_delivery_way)
    TextItem tvDeliveryWay;
    @BindView(R.id.tv_pick_goods_person)
    TextItem tvPickGoodsPerson;
    @BindView(R.id.tv_pick_goods_time)
    TextItem tvPickGoodsTime;
    @BindView(R.id.tv_pay_time)
    TextItem tv_pay_time;
    @BindView(R.id.tv_pay_way)
    TextItem tv_pay_way;
    /**
     * Latest order returned by getData, and null until the first response arrives. The click
     * lambdas read this field when clicked, so they use the newest load.
     */
    private OrderBean orderBean;
    private String order_id;
    /**
     * Payment-method dialog opened by rePay and kept so payResult can dismiss it after a status 21
     * event.
     */
    private AlertDialog payDlg;
    /**
     * Sent with order_id on every detail request.
     */
    private String order_type;
    /**
     * False only before the first successful load. The first response flips it without setting a
     * result, and each later reload sets RESULT_OK with the order status.
     */
    private boolean isEdit = false;

    /**
     * Uses request code 1 and always sends order_type "3". The pay bar in initUI checks the loaded
     * order's own type, not this extra.
     */
    public static void EnterOrderDetailActivity(Activity activity, String order_id) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_type", "3");
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");
        // With no order id there is nothing to request, so the screen closes.
        if (TextUtils.isEmpty(order_id)) {
            finish();
        }
    }


    @Override
    protected void initDatas() {
        // Shows the loading dialog before the first fetch.
        dialogShow();
        getData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    private void getData() {
        // RxLife.asOnMain delivers the response on the main thread and ties the subscription to
        // this activity's lifecycle.
        HttpService.getOrderDetail(order_id, order_type).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<OrderBean>(mActivity) {
            @Override
            public void onNext(OrderBean bean) {
                super.onNext(bean);
                orderBean = bean;
                initUI();
                // The first load only arms the flag. Reloads after actions return the new status
                // to the caller, for example "1" after a successful payment.
                if (isEdit) {
                    Intent intent = new Intent();
                    intent.putExtra("status", orderBean.getOrder_status());
                    setResult(RESULT_OK, intent);
                } else {
                    isEdit = true;
                }
            }
        });
    }


    private void initUI() {
        tvOrderId.setText(String.format("CH%s", orderBean.getOrder_id()));
        tvOrderName.setText(getOrderName(orderBean.getOrder_type(), orderBean.getPick_code()));
        tvOrderStatus.setText(getOrderStatus(orderBean));
        // A new layout manager and adapter are built on each load, which replaces the previous
        // list.
        shopRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(orderBean.getCart());
        shopRecycleView.setAdapter(orderShopAdapter);
        //商品价格
        BigDecimal goodsTotal = new BigDecimal("0");
        // Sums price times quantity as BigDecimal parsed from strings. For example, price "12.50"
        // with num "3" adds 37.50, and a second item "2" x "1" brings the total to 39.50 before
        // formatting. A null or empty cart shows the fixed zero price.
        if (orderBean.getCart() != null && orderBean.getCart().size() != 0) {
            for (GoodsBean goodsBean : orderBean.getCart()) {
                BigDecimal price = new BigDecimal(goodsBean.getGoods_price());
                BigDecimal num = new BigDecimal(goodsBean.getGoods_num());
                goodsTotal = goodsTotal.add(price.multiply(num));
            }
            tvShopPrice.setTextRight("¥" + CalculateUtils.setDecimalPrice(String.valueOf(goodsTotal.doubleValue())));
        } else {
            tvShopPrice.setTextRight("¥0.00");
        }

        //商品配送费
        tvShopDistribution.setTextRight("¥" + orderBean.getDelivery_price());
        // 支付总价
        tvPayPrice.setTextRight("¥" + CalculateUtils.setDecimalPrice(String.valueOf(orderBean.getOrder_price() + Double.parseDouble(orderBean.getIntegral_free()))));
        tvOrderMessage.setTextRight("CH" + orderBean.getOrder_id());
        tvOrderTime.setTextRight(orderBean.getGmt_create());
        // An empty or null pay_type hides both payment rows. Otherwise gmt_modified serves as the
        // pay time, "1" shows the Alipay label and any other value shows the WeChat label.
        if (TextUtils.isEmpty(orderBean.getPay_type())) {
            tv_pay_time.setVisibility(View.GONE);
            tv_pay_way.setVisibility(View.GONE);
        } else {
            tv_pay_time.setVisibility(View.VISIBLE);
            tv_pay_way.setVisibility(View.VISIBLE);
            tv_pay_time.setTextRight(orderBean.getGmt_modified());
            if (orderBean.getPay_type().equals("1")) {
                tv_pay_way.setTextRight("支付宝");
            } else {
                tv_pay_way.setTextRight("微信");
            }
        }

        if (orderBean.getAddress() != null) {
            // A pick_code of "0" selects the delivery layout with address, send time and delivery
            // way, as getOrderName does. Any other pick_code selects the pickup layout, which reuses
            // the address record's name and gmt_modified as pickup person and time. If address is
            // null, neither layout is set up.
            if ("0".equals(orderBean.getPick_code())) {
                String send_time = "";
                // Status "9" shows the awaiting-pickup text, and "0", "1", "2" and "7" show the
                // as-soon-as-possible text. Any other status shows gmt_modified.
                switch (orderBean.getOrder_status()) {
                    case "9":
                        send_time = "待自提";
                        break;
                    case "0":
                    case "1":
                    case "2":
                    case "7":
                        send_time = "尽快送达";
                        break;
                    default:
                        send_time = orderBean.getGmt_modified();
                        break;
                }
                tvSendTime.setTextRight(send_time);
                // Two lines: location followed by detail, then name and mobile separated by a
                // space.
                tvSendAddress.setText(orderBean.getAddress().getAddress_location() + orderBean.getAddress().getAddress_detail() + "\n" + orderBean.getAddress().getAddress_name() + " " + orderBean.getAddress().getAddress_mobile());
                String delivery_way = "";
                // An empty delivery_type, or any value other than "0" or "1", leaves the
                // delivery-way row blank.
                if (!TextUtils.isEmpty(orderBean.getDelivery_type())) {
                    if (orderBean.getDelivery_type().equals("0")) {
                        delivery_way = "提供高品质配送服务";
                    } else if (orderBean.getDelivery_type().equals("1")) {
                        // This branch runs only when pick_code is "0", so the "自提" alternative
                        // is never chosen here.
                        delivery_way = "0".equals(orderBean.getPick_code()) ? "提供商家配送服务" : "自提";
                    }
                }
                tvDeliveryWay.setTextRight(delivery_way);
                llSendAddress.setVisibility(View.VISIBLE);
                tvDeliveryWay.setVisibility(View.VISIBLE);
                tvSendTime.setVisibility(View.VISIBLE);
                tvPickGoodsPerson.setVisibility(View.GONE);
                tvPickGoodsTime.setVisibility(View.GONE);
            } else {
                llSendAddress.setVisibility(View.GONE);
                tvDeliveryWay.setVisibility(View.GONE);
                tvSendTime.setVisibility(View.GONE);
                tvPickGoodsPerson.setVisibility(View.VISIBLE);
                tvPickGoodsTime.setVisibility(View.VISIBLE);
                tvPickGoodsPerson.setTextRight(orderBean.getAddress().getAddress_name());
                tvPickGoodsTime.setTextRight(orderBean.getAddress().getGmt_modified());
            }
        }
        if (orderBean.getOrderrecord() != null && orderBean.getOrderrecord().size() != 0) {
            llLogistics.setVisibility(View.VISIBLE);
            // Clears the old rows first, so a reload does not append duplicates. Each record
            // becomes a TextItem with its type on the left and time on the right.
            llLogistics.removeAllViews();
            for (OrderRecordBean orderRecordBean : orderBean.getOrderrecord()) {
                TextItem textItem = new TextItem(mActivity);
                textItem.setTextLeft(orderRecordBean.getType());
                textItem.setTextRight(orderRecordBean.getGmt_modified());
                llLogistics.addView(textItem);
            }
        } else {
            llLogistics.setVisibility(View.GONE);
        }
        // Status "5" shows the refund-handling bar. Status "0" on a type "3" order that has not
        // timed out shows the pay bar. Status "13" on a type "2" order shows the accept/refuse
        // bar. Any other status hides all three, and an empty status leaves their visibility as it
        // was.
        if (!TextUtils.isEmpty(orderBean.getOrder_status())) {
            if (orderBean.getOrder_status().equals("5")) {
                llOrderDeal.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrder_status().equals("0") && orderBean.getOrder_type().equals("3") && !isTimeOut(orderBean)) {
                llOrderPay.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrder_status().equals("13") && orderBean.getOrder_type().equals("2")) {
                llOrderReceive.setVisibility(View.VISIBLE);
            } else {
                llOrderReceive.setVisibility(View.GONE);
                llOrderPay.setVisibility(View.GONE);
                llOrderDeal.setVisibility(View.GONE);
            }
        }
        // Listeners are reset on each load. Refuse sends "2" and receive sends "1" to
        // orderReceive.
        btnPaySure.setOnClickListener((v) -> rePay(orderBean.getOrder_no()));
        btnPayCancel.setOnClickListener((v) -> cancelOrder(orderBean.getOrder_id()));
        btnDeal.setOnClickListener((v) -> dealDialog());
        btnRefuse.setOnClickListener((v) -> orderReceive("2", orderBean.getOrder_id()));
        btnReceive.setOnClickListener((v) -> orderReceive("1", orderBean.getOrder_id()));
    }

    /**
     * Only a pick_code of exactly "0" gives the delivery name. A null, empty or other pick_code
     * gives the pickup name.
     */
    public static String getOrderName(String order_type, String pick_code) {
        String order_name;
        if (!TextUtils.isEmpty(pick_code) && pick_code.equals("0")) {
            order_name = "配送订单";
        } else {
            order_name = "自提订单";
        }
        return order_name;

    }

    /**
     * Maps the status code to a display label. Codes without a case, such as "8", fall to the
     * cancelled label. Status "0" is shown as past the payment time when isTimeOut holds.
     */
    public static String getOrderStatus(OrderBean bean) {
        String order_statu;
        switch (bean.getOrder_status()) {
            case "-1":
                order_statu = "已超支付时间";
                break;
            case "0":
                if (isTimeOut(bean)) {
                    order_statu = "已超支付时间";
                } else {
                    order_statu = "待付款";
                }
                break;
            case "1":
                order_statu = "待发货";
                break;
            case "2":
                order_statu = "待收货";
                break;
            case "3":
                order_statu = "待评价";
                break;
            case "4":
                order_statu = "已完成";
                break;
            case "5":
                order_statu = "退款申请";
                break;
            case "6":
                order_statu = "退款成功";
                break;
            case "7":
                order_statu = "未付款的取消订单";
                break;
            case "9":
                order_statu = "待自提";
                break;
            case "10":
                order_statu = "拼团进行中";
                break;
            case "11":
                order_statu = "拼团失败";
                break;
            case "12":
                order_statu = "商家拒绝退款";
                break;
            case "13":
                order_statu = "商家待接单";
                break;
            case "14":
                order_statu = "商家拒绝接单";
                break;
            default:
                order_statu = "已取消";
                break;

        }
        return order_statu;

    }

    /**
     * Only status "0" can time out. pay_endtime is parsed as epoch milliseconds and compared with
     * the current clock. If parsing fails, the value stays 0, which is always in the past, so the
     * order counts as timed out. An end time of "1000" likewise gives true.
     */
    public static boolean isTimeOut(OrderBean bean) {
        boolean isTimeOut = false;
        if (bean.getOrder_status().equals("0")) {
            long pay_end_time = 0;
            try {
                pay_end_time = Long.parseLong(bean.getPay_endtime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pay_end_time < System.currentTimeMillis()) {
                isTimeOut = true;
            }
        }
        return isTimeOut;
    }

    /**
     * Opens the payment chooser. The chosen type is sent with the order number, and the response
     * goes to Alipay with its sign data when type is "1", or to WeChat Pay with the whole PayBean
     * otherwise. The outcome comes back later as a PayEvent.
     */
    private void rePay(String order_no) {
        payDlg = DialogUtil.showPay(mActivity, new OnPayWay() {
            @Override
            public void onClick(AlertDialog dialog, String type) {
                HttpService.rePay(type, order_no).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<PayBean>(mActivity) {
                    @Override
                    public void onNext(PayBean bean) {
                        super.onNext(bean);
                        if (type.equals("1")) {
                            PayUtils.alipay(mActivity, bean.getSign_data());
                        } else {
                            PayUtils.wxpay(mActivity, bean);
                        }

                    }
                });
            }
        });

    }

    /**
     * Runs on the main thread. Status 21 dismisses the chooser, reloads the order and opens
     * PaySuccessActivity, and status 22 only shows a failure toast. Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        if (event.getStatus() == 21) {
            if (payDlg != null) {
                payDlg.dismiss();
            }
            getData();
            startActivity(new Intent(mActivity, PaySuccessActivity.class));
        }
        if (event.getStatus() == 22) {
            mActivity.toast("支付失败");
        }
    }

    /**
     * On success, shows the loading dialog and reloads, so the new status reaches both the screen
     * and the activity result.
     */
    private void cancelOrder(String order_id) {
        dialogShow();
        HttpService.cancelOrder(order_id).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                dialogShow();
                getData();
            }
        });
    }

    /**
     * value is "1" from the receive button and "2" from the refuse button. A successful reply
     * triggers a reload.
     */
    private void orderReceive(String value, String order_id) {
        mActivity.dialogShow();
        HttpService.getOrderReceive(value, order_id).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                dialogShow();
                getData();
            }
        });
    }

    /**
     * Passes the order_id extra rather than the loaded order's id. Any success type reloads the
     * order.
     */
    private void dealDialog() {
        DialogUtil.showRefuseDialog(mActivity, order_id, new DialogUtil.OnRefundListener() {
            @Override
            public void onSuccess(int type) {
                getData();
            }
        });
    }

}
