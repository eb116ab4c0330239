package com.calrelin.merchants.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrelin.merchants.Interface.OnPayWay;
import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.activity.PaySuccessActivity;
import com.calrelin.merchants.adapter.OrderAdapter;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.OrderRefreshEvent;
import com.calrelin.merchants.bean.OrderWaitingEvent;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.PayUtils;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of orders, filtered by orderStatus and orderType, with swipe refresh, load more and
 * per-row actions.
 */
public class OrderListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String orderStatus;
    private String orderType;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private OrderAdapter orderAdapter;

    private AlertDialog payDlg;

    private String payOrderId;

    public OrderListFragment() {
    }

    public static OrderListFragment newInstance(String orderStatus, String orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderStatus);
        args.putString(ARG_PARAM2, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_find_list;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            orderStatus = getArguments().getString(ARG_PARAM1);
            orderType = getArguments().getString(ARG_PARAM2);
        }
        // Registered here and unregistered in onDestroy, so events keep arriving after the view is
        // gone, while swipeRefreshLayout may already be unbound.
        EventBus.getDefault().register(this);
        // The spinner shows before the first request, and getOrderData turns it off on both
        // success and error.
        swipeRefreshLayout.setRefreshing(true);
        initAdapter();
        getOrderData();
    }

    private void initAdapter() {
        orderAdapter = new OrderAdapter(new ArrayList<>(), orderType);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));// 这里用线性显示 类似于listview
        ((DefaultItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.layout_empty_order, recycleView);
        // Load more calls the same fetch, and currentPage decides whether the rows replace the
        // list or are appended.
        orderAdapter.setOnLoadMoreListener(this::getOrderData, recycleView);

        // 订单详情
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Saved so onActivityResult can update this row. If the list is refreshed in between,
            // the index may point at another order.
            choose_position = position;
            OrderBean bean = (OrderBean) adapter.getItem(position);
            startActivityForResult(new Intent(mActivity, OrderDetailActivity.class).putExtra("order_id", bean.getOrder_id()).putExtra("order_type", "3"), 1);
        });

        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean item = (OrderBean) adapter.getItem(position);
            switch (view.getId()) {
                // opt "1" accepts and opt "2" refuses. In both cases the row is removed once the
                // server confirms.
                case R.id.btn_receive:
                    // 商家接单
                    orderReceive("1", item.getOrder_id(), item);
                    break;
                case R.id.btn_refuse:
                    // 商家拒绝
                    orderReceive("2", item.getOrder_id(), item);
                    break;
                case R.id.btn_pay:
                    // 去支付
                    rePay(item.getOrder_no());
                    break;
                case R.id.btn_cancel:
                    // 取消订单
                    cancelOrder(item.getOrder_id());
                    break;
                case R.id.btn_call:
                    // 联系客服
                    String service_tel = SpManager.getInstance().getService_tel();
                    DialogUtil.showConfirmDialog(mActivity, "客服", "拨打电话：" + service_tel, (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + service_tel));
                        startActivity(intent); // 跳转界面
                    });
                    break;
                case R.id.btn_deal:
                    DialogUtil.showRefuseDialog(mActivity, item.getOrder_id(),  new DialogUtil.OnRefundListener() {
                        @Override
                        public void onSuccess(int status) {
                            OrderDetailActivity.EnterOrderDetailActivity(mActivity, item.getOrder_id());
                            // Resetting to page 0 makes the next fetch replace the whole list
                            // instead of appending.
                            currentPage = 0;
                            getOrderData();
                        }
                    });
                    break;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 0;
            getOrderData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This is the next page to request, starting at 0. It advances only when a page returns rows,
     * so an empty page ends loading more.
     */
    int currentPage = 0;

    final void getOrderData() {
        final int page = currentPage;
        HttpService.getOrderList(String.valueOf(page), orderStatus, orderType)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<OrderBean>>(mActivity) {
                    @Override
                    public void onNext(List<OrderBean> list) {
                        super.onNext(list);
                        // Page 0 replaces the data, as on the first load, a pull to refresh or a
                        // refresh event. Later pages are appended. The page is the one this request
                        // asked for, as a refresh may have reset currentPage meanwhile.
                        if (page == 0) {
                            orderAdapter.setNewData(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                        if (list.size() == 0) {
                            orderAdapter.loadMoreEnd();
                        } else {
                            // Example: after pages 0 and 1 each return rows, currentPage is 2. An
                            // empty page 2 calls loadMoreEnd and leaves currentPage at 2.
                            currentPage = page + 1;
                            orderAdapter.loadMoreComplete();
                        }
                        // The null check covers a response that arrives after the views were
                        // unbound.
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // 当前为待接单状态时提示待接单数
                        if (orderStatus.equals("5") && orderType.equals("2")) {
                            MainActivity.WAITING_ORDER_TIP = orderAdapter.getData().size();
                            EventBus.getDefault().post(new OrderWaitingEvent(orderAdapter.getData().size()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        orderAdapter.loadMoreFail();
                        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRefreshListener(OrderRefreshEvent event) {
        swipeRefreshLayout.setRefreshing(true);
        currentPage = 0;
        getOrderData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // Status 21 is handled as a successful payment and 22 as a failure. Other statuses are
        // ignored.
        if (event.getStatus() == 21) {
            if (payDlg != null) {
                payDlg.dismiss();
            }
            // payOrderId is set only after a rePay response and cleared by its result, so a
            // success event without it just closes the dialog.
            if (!TextUtils.isEmpty(payOrderId)) {
                OrderDetailActivity.EnterOrderDetailActivity(mActivity, payOrderId);
                startActivity(new Intent(mActivity, PaySuccessActivity.class));
            }
            payOrderId = null;
        }
        if (event.getStatus() == 22) {
            mActivity.toast("支付失败");
            payOrderId = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重新支付
     */
    private void rePay(String order_no){
        // The dialog is kept so a later payment event can dismiss it.
        payDlg = DialogUtil.showPay(mActivity, new OnPayWay() {
            @Override
            public void onClick(AlertDialog dialog, final String type) {
                HttpService.rePay(type, order_no).as(RxLife.asOnMain(mActivity))
                        .subscribe(new NetDefaultObservable<PayBean>(mActivity) {
                            @Override
                            public void onNext(PayBean payBean) {
                                super.onNext(payBean);
                                payOrderId = payBean.getOrder_id();
                                // Type "1" goes to Alipay with the signed string, and every other
                                // type goes to WeChat Pay with the whole bean.
                                if (type.equals("1")) {
                                    PayUtils.alipay(mActivity, payBean.getSign_data());
                                } else {
                                    PayUtils.wxpay(mActivity, payBean);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId  订单id
     */

    private void cancelOrder(String orderId) {
        mActivity.dialogShow();
        HttpService.cancelOrder(orderId)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The row is found again by its order id, as the list may have changed
                        // while the request ran.
                        int position = orderAdapter.positionOf(orderId);
                        if (position >= 0) {
                            // "7" is written locally as the cancelled status, so the list is not
                            // reloaded.
                            orderAdapter.getItem(position).setOrder_status("7");
                            orderAdapter.notifyItemChanged(position);
                        }
                    }
                });

    }

    /**
     * 商家接单/拒绝
     *
     * @param opt      1同意2拒绝
     * @param oderId   订单id
     */
    private void orderReceive(String opt, String oderId, OrderBean order) {
        mActivity.dialogShow();
        HttpService.getOrderReceive(opt, oderId)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The row is found again by its order id after the call returns, as an
                        // earlier removal or a refresh may have moved it.
                        int position = orderAdapter.positionOf(oderId);
                        if (position >= 0) orderAdapter.remove(position);
                        //接单:判断是否打印，如果没有打印执行打印
                        if ("1".equals(opt)) {
                            // An accepted order is printed only if is_printed is 0. The order is
                            // posted on EventBus only after the print call succeeds.
                            if (order.getIs_printed() == 0) {// 未打印
                                HttpService.printOrder(order.getOrder_id()).as(RxLife.asOnMain(mActivity))
                                        .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                                            @Override
                                            public void onNext(BaseBean o) {
                                                super.onNext(o);
                                                EventBus.getDefault().post(order);
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries the new status in the "status" extra, which is
        // applied to the last clicked row.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String status = data.getStringExtra("status");
            // 更新订单状态
            orderAdapter.getItem(choose_position).setOrder_status(status);
            orderAdapter.notifyItemChanged(choose_position);
        }
    }

    private int choose_position;
}
