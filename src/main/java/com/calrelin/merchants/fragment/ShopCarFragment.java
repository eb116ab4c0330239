/*
 * Shows the shopping cart from the list that SpManager stores and lets the user choose items,
 * change counts, delete items and go to checkout. Choosing an item changes only local state: the
 * adapter row, the check-all view, the total and the stored list. Count changes and deletions go
 * to the server through HttpService.postCart. After each change the list is written back with
 * SpManager.setCartsList and a CartEvent("2") is posted. CartEvent "0" or "1" reloads from
 * storage, while pull-to-refresh and PayEvent reload from the server. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package com.calrelin.merchants.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.ConfirmOrderActivity;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.activity.PaySuccessActivity;
import com.calrelin.merchants.adapter.CartAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.CartData;
import com.calrelin.merchants.bean.CartEvent;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.PayUtils;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment {


    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_check_all_price)
    TextView tvCheckAllPrice;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.dialog_number_edit)
    LinearLayout dialogNumberEdit;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Loaded from SpManager in refreshData and null until then. postCart, deleteGoods and
     * setChooseAll change it and save it back.
     */
    private List<CartBean> cartBeanList;

    private CartAdapter cartAdapter;
    /**
     * Running total text, always formatted with two decimals once calculatePrice has summed at
     * least one chosen item.
     */
    private String allPrice = "0";
    /**
     * Toggled only by editShop. When true, btnSure deletes the chosen items; when false, it goes
     * to checkout.
     */
    private boolean isEdit = false;
    /**
     * Set from the createOrder response in toPay. payResult opens the order detail only when this
     * is non-empty.
     */
    String payOrderId;
    /**
     * 订单支付弹窗
     */
    private AlertDialog payDlg;
    private String freight;

    private static final String ARG_PARAM1 = "param1";

    /**
     * The freight amount: it is shown in the cart footer, passed as "freight" to
     * ConfirmOrderActivity and used as the starting total in calculatePrice().
     */
    public static ShopCarFragment newInstance(String freight) {
        ShopCarFragment fragment = new ShopCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, freight);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_mall_shop_car;
    }

    @Override
    protected void initView(View rootView) {
        rlBtnBack.setOnClickListener(v -> mActivity.finish());
        tvTitle.setText("购物车");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRight.setOnClickListener(view -> editShop());
        // Read before initAdapter on the next lines, because the footer text is built from freight
        // there.
        if (getArguments() != null) {
            freight = getArguments().getString(ARG_PARAM1);
        }
        // Registered before the first refreshData so cart and pay events reach this fragment while
        // it lives.
        EventBus.getDefault().register(this);
        initAdapter();
        tvCheckAll.setOnClickListener(view -> setChooseAll());
        refreshData();
        btnSure.setOnClickListener(view -> {
            if (isEdit) {
                deleteGoods();
            } else {
                // With nothing chosen the tap does nothing and shows no message.
                if (!isChoose()) {
                    return;
                }
                startActivity(new Intent(mActivity, ConfirmOrderActivity.class).putExtra("freight", freight));
            }
        });
    }

    /**
     * The adapter starts with an empty list, and refreshData later supplies the stored cart.
     */
    private void initAdapter() {
        cartAdapter = new CartAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(cartAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        cartAdapter.setEmptyView(R.layout.layout_empty_cart, recyclerView);
        // Inflated against the content view with attachToRoot false, so its layout params resolve
        // without adding it there.
        View footerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.footview_cart_delivery, mActivity.findViewById(android.R.id.content), false);
        TextView tvDeliveryPrice = footerView.findViewById(R.id.tv_delivery_price);

        // If freight is null or empty, what CalculateUtils.setDecimalPrice returns decides the
        // footer text.
        tvDeliveryPrice.setText("¥" + CalculateUtils.setDecimalPrice(freight));
        cartAdapter.setFooterView(footerView);
        // Clicks come from child views inside a row. A position with no item is ignored.
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CartBean cartBean = (CartBean) adapter.getItem(position);
            if (cartBean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_choose:
                    // The choice is toggled locally and saved without any network call.
                    cartBean.setIs_choose(!cartBean.is_choose());
                    isChooseAll();
                    calculatePrice();
                    cartAdapter.notifyItemChanged(position);
                    SpManager.setCartsList(cartBeanList);
                    break;
                case R.id.tv_minus:
                    // Minus and plus send a signed delta of one. The shown count changes only once
                    // postCart's response arrives.
                    postCart(cartBean.getGoods_id(), "-1");
                    break;
                case R.id.tv_number:
                    showNumberDialog(cartBean, position);
                    break;
                case R.id.tv_add:
                    postCart(cartBean.getGoods_id(), "1");
                    break;
                default:
                    break;
            }
        });
        // Pull-to-refresh reloads from the server rather than from local storage.
        swipeRefreshLayout.setOnRefreshListener(() -> getCartsData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        // Every pay event reloads the cart from the server first, whatever its status.
        getCartsData();

        // On status 21 the pay dialog is closed. If an order id was stored, the order detail entry
        // is called with it and PaySuccessActivity is then started.
        if (event.getStatus() == 21) {
            if (payDlg != null) {
                payDlg.dismiss();
            }
            if (!TextUtils.isEmpty(payOrderId)) {
                OrderDetailActivity.EnterOrderDetailActivity(mActivity, payOrderId);
                startActivity(new Intent(mActivity, PaySuccessActivity.class));
            }

        }
        if (event.getStatus() == 22) {
            // Status 22 shows a failure toast. Any other status only triggers the reload above.
            mActivity.toast("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(CartEvent event) {
        // Only types "0" and "1" reload. The "2" events this fragment posts itself are ignored
        // here, so they do not loop back.
        if (event.getType().equals("1") || event.getType().equals("0")) {
            refreshData();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until initAdapter has created the adapter. It reloads from storage, updates
     * check-all and the total, and hides the price bar for an empty cart.
     */
    public void refreshData() {
        if (cartAdapter != null) {
            cartBeanList = SpManager.getCartsList();
            cartAdapter.setNewData(cartBeanList);
            isChooseAll();
            calculatePrice();
            //调整显示隐藏合计和结算 按钮
            if (cartAdapter.getData().size() == 0) {

                llPrice.setVisibility(View.GONE);
            } else {
                llPrice.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * The total starts from the freight and adds goods_num times goods_price for each chosen
     * item. Example: freight 5, two chosen items at 2 × 3.50 and 1 × 10 give 22.00. With
     * nothing chosen it shows 0.00 and leaves allPrice unchanged.
     */
    private void calculatePrice() {
        if (!isChoose()) {
            tvCheckAllPrice.setText("0.00");
            return;
        }
        if (!TextUtils.isEmpty(freight)) {
            allPrice = freight;
        } else {
            allPrice = "0";
        }
        for (CartBean cartBean : cartAdapter.getData()) {
            if (cartBean.is_choose()) {
                BigDecimal decimal = new BigDecimal(cartBean.getGoods_num()).multiply(new BigDecimal(cartBean.getGoods_price()));
                allPrice = new DecimalFormat("######0.00").format(new BigDecimal(allPrice).add(decimal).doubleValue());
            }
        }
        tvCheckAllPrice.setText(String.valueOf(allPrice));
    }

    /**
     * Starts as true, so an empty cart or a missing adapter leaves check-all selected.
     */
    private void isChooseAll() {
        boolean isAllChoose = true;
        if (cartAdapter != null) {
            for (CartBean cartBean : cartAdapter.getData()) {
                if (!cartBean.is_choose()) {
                    isAllChoose = false;
                    break;
                }
            }
        }
        tvCheckAll.setSelected(isAllChoose);
    }

    /**
     * Returns on the first chosen item. It gives false for an empty cart or a missing adapter.
     */
    private boolean isChoose() {
        if (cartAdapter != null) {
            for (CartBean cartBean : cartAdapter.getData()) {
                if (cartBean.is_choose()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The view is flipped first and its new state is applied to every item. A partly chosen cart
     * with check-all unselected therefore becomes fully chosen.
     */
    private void setChooseAll() {
        tvCheckAll.setSelected(!tvCheckAll.isSelected());
        if (cartAdapter != null) {
            for (CartBean bean : cartAdapter.getData()) {
                bean.setIs_choose(tvCheckAll.isSelected());
            }
            calculatePrice();
            cartAdapter.notifyDataSetChanged();
            SpManager.setCartsList(cartBeanList);
        }
    }

    /**
     * number is a signed delta string such as "1", "-1" or "-3", not an absolute count. The local
     * count changes only in onNext, so after a failed request it stays as it was.
     */
    private void postCart(String goodId, String number) {

        HttpService.postCart(goodId, number)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<CartBean>(mActivity) {
                    @Override
                    public void onNext(CartBean cartBean) {
                        super.onNext(cartBean);
                        //刷新
                        for (CartBean bean : cartBeanList) {
                            // Rows are matched by cart_id, and the server's goods_num replaces the
                            // local one.
                            if (bean.getCart_id().equals(cartBean.getCart_id())) {
                                bean.setGoods_num(cartBean.getGoods_num());
                            }
                        }
                        SpManager.setCartsList(cartBeanList);
                        cartAdapter.notifyDataSetChanged();
                        isChooseAll();
                        calculatePrice();
                        //调整显示隐藏合计和结算 按钮
                        if (cartAdapter.getData().size() == 0) {

                            llPrice.setVisibility(View.GONE);
                        } else {
                            llPrice.setVisibility(View.VISIBLE);

                        }
                        EventBus.getDefault().post(new CartEvent("2"));
                        // Also closes the number panel. Because it closes only here, the panel
                        // stays open until the request succeeds.
                        dialogNumberEdit.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Joins the cart_ids of chosen items with commas. For example, chosen ids 7 and 9 around an
     * unchosen 8 give "7,9". A null or empty list, or one with nothing chosen, gives "".
     */
    public String listToString(List<CartBean> list) {
        if (list == null || list.size() == 0) {
            System.out.println("list内容为空！");
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (CartBean cartBean : list) {
            if (!cartBean.is_choose()) {
                continue;
            }
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(cartBean.getCart_id());
        }
        // A substring over the full length returns the whole built string.
        return result.toString().substring(0, result.toString().length());
    }

    /**
     * The server's list is stored first, and refreshData then reads it back from SpManager. Either
     * way the spinner is stopped, on success or error.
     */
    private void getCartsData() {
        HttpService.getCartsData()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<CartData>(mActivity) {
                    @Override
                    public void onNext(CartData cartData) {
                        super.onNext(cartData);
                        SpManager.setCartsList(cartData.getCarts());
                        EventBus.getDefault().post(new CartEvent("2"));
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    }
                });
    }

    /**
     * Shows an inline panel, not a dialog. Both listeners are set again on each open, so they act
     * on the row that was tapped last.
     */
    private void showNumberDialog(CartBean cartBean, int pos) {
        dialogNumberEdit.setVisibility(View.VISIBLE);
        etNumber.setText("" + cartBean.getGoods_num());
        tvCancel.setOnClickListener(v -> {
            dialogNumberEdit.setVisibility(View.GONE);
        });
        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
        BaseActivity.showKeyboard(etNumber);
        tvSure.setOnClickListener(v -> {
            mActivity.hideKeyboard();
            long newNumber;
            try {
                newNumber = Long.parseLong(etNumber.getText().toString());
            } catch (NumberFormatException e) {
                // An empty field or one that is not a number changes nothing, like an unchanged
                // count below.
                dialogNumberEdit.setVisibility(View.GONE);
                return;
            }
            String changeNum;
            // The typed absolute count becomes a delta. With a count of 3, typing 5 gives "2" and
            // typing 1 gives "-2".
            if(newNumber  > cartBean.getGoods_num()){
                changeNum = String.valueOf(newNumber - cartBean.getGoods_num());
            }else {
                // Only an equal count reaches this branch. The panel closes with no request.
                if(newNumber >= cartBean.getGoods_num()){
                    dialogNumberEdit.setVisibility(View.GONE);
                    return ;
                }else {
                    // Typing 0 with a count of 3 gives "-3".
                    changeNum = "-"+(cartBean.getGoods_num() - newNumber);
                }
            }
            postCart(cartBean.getGoods_id(), changeNum);
        });

    }


    /**
     * Toggles edit mode. Entering it hides the total and the "all" label and relabels the buttons;
     * leaving it restores them.
     */
    private void editShop() {
        if (isEdit) {
            tvRight.setText("编辑");
            btnSure.setText("确定");
            tvAll.setVisibility(View.VISIBLE);
            tvCheckAllPrice.setVisibility(View.VISIBLE);
            isEdit = false;

        } else {
            tvAll.setVisibility(View.INVISIBLE);
            tvCheckAllPrice.setVisibility(View.GONE);
            tvRight.setText("完成");
            btnSure.setText("删除");
            isEdit = true;
        }


    }

    /**
     * Requires at least one chosen item. The order is created from the chosen cart_ids and the
     * picked pay type. Its id is kept for payResult, and pay type "1" goes to Alipay with the sign
     * data while any other type goes to WeChat pay.
     */
    private void toPay() {
        if (!isChoose()) {
            return;
        }
        payDlg = DialogUtil.showPay(mActivity, (dialog, payType) -> {
            mActivity.dialogShow();
            HttpService.createOrder(listToString(cartBeanList), payType, "")
                    .as(RxLife.asOnMain(mActivity))
                    .subscribe(new NetDefaultObservable<PayBean>(mActivity) {
                        @Override
                        public void onNext(PayBean payBean) {
                            super.onNext(payBean);
                            payOrderId = payBean.getOrder_id();
                            if (payType.equals("1")) {
                                PayUtils.alipay(mActivity, payBean.getSign_data());
                            } else {
                                PayUtils.wxpay(mActivity, payBean);
                            }
                        }
                    });

        });
    }

    /**
     * Each chosen item is removed with a negative delta equal to its full count. The local count
     * is zeroed, the item taken out of the list and the UI updated right away, without waiting for
     * the requests to finish.
     */
    private void deleteGoods() {
        List<CartBean> beans = new ArrayList<>();
        for (CartBean cartBean : cartBeanList) {
            if (cartBean.is_choose()) {
                // The count is saved as the delete amount before it is zeroed, because the request
                // below sends that saved amount.
                cartBean.setDelete_number(cartBean.getGoods_num());
                beans.add(cartBean);
                cartBean.setGoods_num(0);
            }
        }
        for (CartBean item : beans) {
            if (item.is_choose()) {
                HttpService.postCart(item.getGoods_id(), "-" + item.getDelete_number())
                        .as(RxLife.asOnMain(mActivity))
                        .subscribe(new NetDefaultObservable<CartBean>(mActivity) {
                            @Override
                            public void onNext(CartBean bean) {
                                super.onNext(bean);

                            }
                        });
            }
        }
        // The items are removed locally at once, whatever the requests return.
        cartBeanList.removeAll(beans);
        SpManager.setCartsList(cartBeanList);
        cartAdapter.notifyDataSetChanged();
        isChooseAll();
        calculatePrice();
        //调整显示隐藏合计和结算 按钮
        if (cartAdapter.getData().size() == 0) {
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new CartEvent("2"));
        // Only reached from edit mode, so this call switches back to normal mode.
        editShop();
    }
}
