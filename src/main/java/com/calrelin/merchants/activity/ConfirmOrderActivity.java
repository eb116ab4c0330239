/*
 * Shows the order to be placed from the cart entries marked as chosen in SpManager: goods total,
 * the freight passed in the intent, and their sum. It also loads the default delivery address from
 * the server. The user picks an address and one of three pay types. Pressing pay creates the order
 * from the chosen cart ids, then either hands the response to PayUtils or, for the account pay
 * type, goes straight to the order detail and success screens. Payment results return as PayEvent
 * over EventBus, so the activity registers in initView and unregisters in onDestroy.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.CartGoodsAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.AddressData;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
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

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;


    private CartGoodsAdapter adapter;
    /**
     * Null until a pay option is tapped: ll_alipay sets "1", ll_wechat "2", ll_account "3";
     * pressing pay without one is refused.
     */
    private String pay_type;
    /**
     * Set only in setTvAddress; while null, order creation is blocked.
     */
    private String address_id;
    /**
     * A two-decimal string used as a running sum: it holds the goods total during calculatePrice
     * and the total including freight afterwards.
     */
    private String allPrice="0";
    /**
     * Decimal string from the intent; when null or empty it is not added to the order price.
     */
    private String freight;
    private List<CartBean> cartBeans;//商品清单
    private AddressData addressData;
    /**
     * Order id from the createOrder response; payResult ignores a success event while it is empty.
     */
    private String payOrderId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Registered before any payment can start, so PayEvent posts reach payResult.
        EventBus.getDefault().register(this);
        setTitle("确认订单");
        freight = getIntent().getStringExtra("freight");
        // calculatePrice must run before setNewData below, because it is what builds cartBeans.
        calculatePrice();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartGoodsAdapter(false);
        recycleView.setAdapter(adapter);
        adapter.setNewData(cartBeans);

    }

    @Override
    protected void initDatas() {

        getDefaultAddress();

    }

    /**
     * Example: chosen entries 2 × 3.50 and 1 × 10 give "7.00", then "17.00", shown as the goods
     * total; with freight "5" the order price becomes "22.00".
     */
    private void calculatePrice() {
        tvDeliveryPrice.setText("¥" + (TextUtils.isEmpty(freight) ? "0" : freight));
        cartBeans = new ArrayList<>();
        List<CartBean> list = SpManager.getCartsList();
        for (CartBean cartBean : list) {
            if (cartBean.is_choose()) {
                cartBeans.add(cartBean);
                // BigDecimal is built from the number and price strings, so both must be plain
                // decimal strings; each sum goes back through a double and is formatted to two
                // decimals.
                BigDecimal lineTotal = new BigDecimal(cartBean.getGoods_num()).multiply(new BigDecimal(cartBean.getGoods_price()));
                allPrice = new DecimalFormat("######0.00").format(new BigDecimal(allPrice).add(lineTotal).doubleValue());
            }
        }
        tvTotalPrice.setText("¥" + allPrice);
        if (!TextUtils.isEmpty(freight)) {
            BigDecimal withFreight = new BigDecimal(allPrice).add(new BigDecimal(freight));
            allPrice= new DecimalFormat("######0.00").format(withFreight.doubleValue());
        }
        tvOrderPrice.setText("¥" + allPrice);

    }

    /**
     * Supplies the address shown on entry; an address picked later overwrites it through
     * onActivityResult.
     */
    private void getDefaultAddress() {
        HttpService.getdefaultAddress().as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<AddressData>(mActivity) {

                    @Override
                    public void onNext(AddressData addrData) {
                        super.onNext(addrData);
                        addressData = addrData;
                        setTvAddress();
                    }
                });
    }

    private void setTvAddress() {
        // Covers a null response and a result without an addressData extra; the shown address and
        // address_id are then left unchanged.
        if (addressData == null) {
            return;
        }
        address_id = addressData.getAddress_id();
        tvAddress.setText(addressData.getAddress_location());
        tvName.setText(addressData.getAddress_name());
        tvMobile.setText(addressData.getAddress_mobile());
    }


    @OnClick({R.id.ll_wechat, R.id.ll_alipay, R.id.ll_account, R.id.btn_pay_sure, R.id.layout_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_address:
                // The picked address is read back in onActivityResult.
                AddressManageActivity.enterAddressManageActivity(this, 2);
                break;
            case R.id.ll_wechat:
                // Each pay option sets pay_type and marks only its own label selected, so exactly
                // one looks chosen.
                pay_type = "2";
                tvAlipay.setSelected(false);
                tvWechatPay.setSelected(true);
                tvAccount.setSelected(false);
                break;
            case R.id.ll_alipay:
                pay_type = "1";
                tvAlipay.setSelected(true);
                tvWechatPay.setSelected(false);
                tvAccount.setSelected(false);
                break;
            case R.id.ll_account:
                pay_type = "3";
                tvAlipay.setSelected(false);
                tvWechatPay.setSelected(false);
                tvAccount.setSelected(true);
                break;
            case R.id.btn_pay_sure:
                // address_id is set only after setTvAddress checks addressData for null, so
                // passing this check also means addressData can be read below.
                if (address_id == null) {
                    toast("请选择地址");
                    return;
                }

                if (pay_type == null) {
                    toast("请选择支付方式");
                    return;
                }
                dialogShow();
                // Sends the chosen cart ids joined by commas, not the goods themselves, so the
                // server builds the order from the cart.
                HttpService.createOrder(listToString(cartBeans), pay_type, addressData.getAddress_id()).as(RxLife.asOnMain(mActivity))
                        .subscribe(new NetDefaultObservable<PayBean>(mActivity) {

                            @Override
                            public void onNext(PayBean payBean) {
                                super.onNext(payBean);
                                // Stored before branching so payResult can open this order when
                                // the payment result arrives later.
                                payOrderId=payBean.getOrder_id();
                                if (pay_type.equals("1")) {
                                    PayUtils.alipay(mActivity,payBean.getSign_data());
                                } else if (pay_type.equals("2")) {
                                    PayUtils.wxpay(mActivity,payBean);
                                } else {
                                    EventBus.getDefault().post(new PayEvent(21));
                                }
                            }
                        });
                break;
            default:
                break;

        }
    }

    /**
     * Joins the cart ids of entries marked chosen with commas; isFirst turns true after the first
     * id, and every later id gets a comma before it, so ids a, b, c give "a,b,c". A null or empty
     * list gives "".
     */
    public  String listToString(List<CartBean> list) {
        if (list == null || list.size() == 0) {
            System.out.println("list内容为空！");
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            boolean isFirst=false;
            for (int i = 0; i < list.size(); i++) {
                CartBean cartBean = list.get(i);
                if (cartBean.is_choose()) {
                    if (isFirst == true) {
                        sb.append(",");
                    }else{
                        isFirst = true;
                    }
                    String cartId = cartBean.getCart_id();
                    sb.append(cartId);
                }
            }
            return sb.toString().substring(0, sb.toString().length());
        }
    }

    /**
     * Runs on the main thread. Status 21 opens the order detail and success screens and closes
     * this one, but only once createOrder has returned an order id. Status 22 shows a failure
     * toast, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        if (event.getStatus()==21) {
            if (!TextUtils.isEmpty(payOrderId)) {
                OrderDetailActivity.EnterOrderDetailActivity(mActivity, payOrderId);
                startActivity(new Intent(mActivity, PaySuccessActivity.class));
                finish();
            }

        }
        if (event.getStatus()==22) {
            mActivity.toast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it EventBus would keep a reference to this
        // activity and deliver events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 1 carries an address; its addressData extra
        // replaces the current one and refreshes the labels and address_id.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    addressData = (AddressData) data.getSerializableExtra("addressData");
                    setTvAddress();
                    break;
                default:
                    break;
            }
        }
    }
}
