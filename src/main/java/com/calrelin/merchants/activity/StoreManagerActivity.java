/*
 * Runs the store management screen: it loads the saved store record from SpManager, shows its open
 * status, discount tiers, distance-based delivery fees, minimum order fee and delivery hours, and
 * lets the user change each of them. Each edit goes through an HttpService request observed on the
 * main thread with RxLife. The success handler updates mStoreBean, writes it back with
 * SpManager.setStoreInfo and refreshes the matching row text. Picker dialogs are built anew on
 * each tap from value lists filled in initDatas. The discount and delivery-fee pickers also show
 * the existing entries, and a child click on one of them deletes it through the server.
 */
package com.calrelin.merchants.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.DeliveryAdapter;
import com.calrelin.merchants.adapter.DiscountReduceAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.DeliveryBean;
import com.calrelin.merchants.bean.DiscountBean;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.SizeUtils;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextViewLeft;
import com.calrelin.merchants.widget.pickerview.PvDialog;
import com.calrelin.merchants.widget.pickerview.builder.OptionsPickerBuilder;
import com.calrelin.merchants.widget.pickerview.listener.CustomListener;
import com.calrelin.merchants.widget.pickerview.listener.OnOptionsSelectListener;
import com.calrelin.merchants.widget.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * mStoreBean is the in-memory copy of the store record; handlers change it and save it back, so
 * the rows on screen and the copy in SpManager stay in step.
 */
public class StoreManagerActivity extends BaseActivity {

    @BindView(R.id.tv_store_status)
    TextView tvStoreStatus;
    @BindView(R.id.cb_status)
    TextView cbStatus;
    @BindView(R.id.tt_shipping_fee)
    TextAndTextViewLeft ttShippingFee;
    @BindView(R.id.tt_reduction)
    TextAndTextViewLeft ttReduction;
    @BindView(R.id.tt_sending_fee)
    TextAndTextViewLeft ttSendingFee;
    private StoreBean mStoreBean;
    private OptionsPickerView pvSendingFeeOptions;
    /**
     * Wheel values for the delivery-fee picker (start km, end km, fee), each "0" to "99", so a
     * selected index equals the value it shows.
     */
    private ArrayList<String> originalDistance = new ArrayList<>();
    private ArrayList<String> destinationDistance = new ArrayList<>();
    private ArrayList<String> deliveryPrice = new ArrayList<>();
    /**
     * Empty strings for the third wheel of the delivery-fee picker; its selected index is ignored
     * by the select handler.
     */
    private ArrayList<String> nullList = new ArrayList<>();
    /**
     * Threshold and reduction wheels for the discount picker, "0" to "99", filled by setPvList.
     */
    private ArrayList<String> originalPrice = new ArrayList<>();
    private ArrayList<String> reducePrice = new ArrayList<>();
    private OptionsPickerView pvReduceOptions;
    private RecyclerView reduceRecyclerView;
    private RecyclerView deliveryRecyclerView;

    private DiscountReduceAdapter discountReduceAdapter;
    private DeliveryAdapter deliveryAdapter;
    private OptionsPickerView pvShippingFeeOptions;
    private OptionsPickerView pvDeliveryOptions;
    /**
     * Hour ("0"-"23") and minute ("0"-"59") wheels for the delivery-time picker, filled by
     * setDeliveryTime.
     */
    private ArrayList<String> startHours = new ArrayList<>();
    private ArrayList<String> startMinutes = new ArrayList<>();
    private ArrayList<String> endHours = new ArrayList<>();
    private ArrayList<String> endMinutes = new ArrayList<>();
    @BindView(R.id.tt_shipping_time)
    TextAndTextViewLeft ttShippingTime;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_store_manager;
    }

    @Override
    protected void initView() {
        setTitle("店铺管理");
    }

    @Override
    protected void initDatas() {
        mStoreBean = SpManager.getStoreInfo();
        if (TextUtils.isEmpty(mStoreBean.getStore_id())) finish();

        // The rows are rendered from the saved record before any listener is attached, so the
        // first tap already sees current values.
        setReductionText();

        setDeliveryText();
        ttSendingFee.setTextRight(mStoreBean.getBegin_delivery_price());

        setStoreStatusButton();
        cbStatus.setOnClickListener(view -> setStoreStatus());
        // The wheel lists must be filled before a picker can open; they are filled here, once, and
        // a second call would append another 100 rows to each.
        setPvList();
        ttShippingFee.setOnClickListener(view -> setShippingFee());
        ttReduction.setOnClickListener(view -> showReducePrice());
        ttSendingFee.setOnClickListener(view -> setSendingFee());
        setDeliveryTime();
        ttShippingTime.setOnClickListener(view-> showDeliveryTime());
        // Start and end times are shown as stored strings joined by a dash.
        ttShippingTime.setTextRight(mStoreBean.getStart_delivery_time() + "-" + mStoreBean.getEnd_delivery_time());
    }

    /**
     * Opens a bottom picker for adding a full-reduction tier, with the store's existing tiers
     * listed in the same dialog for deletion.
     */
    private void showReducePrice() {
        pvReduceOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, int option4, View view) {
                // Wheel index equals value, so choosing 30 and 5 sends addDiscount("30", "5"); the
                // reduction must be strictly below the threshold, so 5 and 5 is rejected with a
                // toast.
                if (option1 > option2)
                    addDiscount(String.valueOf(option1), String.valueOf(option2));
                else
                    toast("请设置正确的满减优惠");
            }
        })
                .setSelectOptions(30, 5)
                .setLayoutRes(R.layout.pickerview_reduce_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView btnSure = v.findViewById(R.id.btn_sure);
                        TextView btnOther = v.findViewById(R.id.btn_other);
                        // The list view exists only inside the picker layout, so its adapter is
                        // rebuilt here from mStoreBean's discounts each time the dialog is built.
                        reduceRecyclerView = v.findViewById(R.id.time_recycler_view);
                        setDiscountReduceAdapter();
                        btnOther.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //调用returnData()方法，会回调OnOptionsSelectListener()中的onOptionsSelect()方法
                                pvReduceOptions.returnData();
                            }
                        });
                        // The sure button only closes the dialog; tiers are added through the
                        // other button.
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvReduceOptions.dismiss();
                            }
                        });

                    }
                })
                .setBgColor(R.color.pickerview_bg_topbar)
                .isDialog(true)
                .build();
        // Only two wheels are used; the third and fourth are null.
        pvReduceOptions.setNPicker(originalPrice, reducePrice, null, null);

        // The dialog content is stretched to the full screen width with no side margins and
        // anchored to the bottom of the window.
        Dialog mDialog = pvReduceOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // The pixel width from SizeUtils overrides the MATCH_PARENT given to the constructor.
            params.width = SizeUtils.getPhoneWidth(mActivity);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvReduceOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvReduceOptions.show();
    }

    /**
     * Fills five value lists with "0" to "99" and nullList with 100 empty strings, so every wheel
     * that uses them has 100 rows.
     */
    private void setPvList() {
        for (int i = 0; i < 100; i++) {
            originalPrice.add(String.valueOf(i));
            reducePrice.add(String.valueOf(i));
            originalDistance.add(String.valueOf(i));
            destinationDistance.add(String.valueOf(i));
            deliveryPrice.add(String.valueOf(i));
            nullList.add("");
        }


    }

    /**
     * Shows existing discounts in a three-column grid; a child click deletes the discount at that
     * position.
     */
    private void setDiscountReduceAdapter() {
        discountReduceAdapter = new DiscountReduceAdapter(mStoreBean.getDiscount());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        reduceRecyclerView.setLayoutManager(gridLayoutManager);
        reduceRecyclerView.setAdapter(discountReduceAdapter);
        discountReduceAdapter.setOnItemChildClickListener((adapter, view, i) -> deleteDiscount(i));

    }
    /**
     * Shows existing delivery ranges in a vertical list; a child click deletes the range at that
     * position.
     */
    private void setDeliveryPriceAdapter() {
        deliveryAdapter = new DeliveryAdapter(mStoreBean.getDelivery());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        deliveryRecyclerView.setLayoutManager(manager);
        deliveryRecyclerView.setAdapter(deliveryAdapter);
        deliveryAdapter.setOnItemChildClickListener((adapter, view, i) -> deleteDelivery(i));

    }

    /**
     * Offers "0" to "30"; the selected index is sent as the fee, e.g. index 15 calls
     * setSendFee("15").
     */
    private void setSendingFee() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            list.add(String.valueOf(i));
        }
        pvSendingFeeOptions = PvDialog.showPvOptions(mActivity, "请设置起送费",
                0, list, (options1, option2, options3, options4, v) -> setSendFee(options1 + ""));
    }

    /**
     * Opens a bottom picker for adding a distance range with its delivery fee, with the existing
     * ranges listed in the same dialog.
     */
    private void setShippingFee() {
        pvShippingFeeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, int option4, View view) {
                // Indices equal values and the blank third wheel is ignored; an equal start and
                // end is accepted, so 3, 3 with fee 5 sends addDelivery("3", "3", "5").
                if (option1 <= option2)
                    addDelivery(String.valueOf(option1), String.valueOf(option2),String.valueOf(option4));
                else
                    toast("开始公里必须小于结束公里");
            }
        })
                .setSelectOptions(0, 0, 0)
                .setLayoutRes(R.layout.pickerview_delivery_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView btnSure = v.findViewById(R.id.btn_sure);
                        TextView btnOther = v.findViewById(R.id.btn_other);
                        // The delivery list lives inside the picker layout, so its adapter is
                        // rebuilt from mStoreBean's ranges on each build.
                        deliveryRecyclerView = v.findViewById(R.id.time_recycler_view);
                        setDeliveryPriceAdapter();
                        btnOther.setOnClickListener(view -> {
                            //调用returnData()方法，会回调OnOptionsSelectListener()中的onOptionsSelect()方法
                            pvShippingFeeOptions.returnData();
                        });
                        btnSure.setOnClickListener(view -> pvShippingFeeOptions.dismiss());

                    }
                })
                .setBgColor(R.color.pickerview_bg_topbar)
                .isDialog(true)
                .build();
        // Four wheels: start km, end km, a blank spacer, fee.
        pvShippingFeeOptions.setNPicker(originalDistance, destinationDistance, nullList, deliveryPrice);

        Dialog mDialog = pvShippingFeeOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.width = SizeUtils.getPhoneWidth(mActivity);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvShippingFeeOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvShippingFeeOptions.show();

    }

    /**
     * Toggles the open state: it returns at once while store_waiting_online is "0"; otherwise it
     * sends "1" when store_status is "0" and "0" for any other value, so "1" and "2" both send
     * "0".
     */
    private void setStoreStatus() {
        String status = "1";
        String store_waiting_online = mStoreBean.getStore_waiting_online();
        if (store_waiting_online.equals("0")) return;
        else if (mStoreBean.getStore_status().equals("0")) status = "1";
        else status = "0";
        dialogShow();
        // The anonymous observer can only capture an effectively final variable, and status is
        // reassigned above, so a final copy is taken.
        String finalStatus = status;
        HttpService.setStoreStatus(status).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                // Local state changes only after the server accepts the new status; then it is
                // saved and the button redrawn.
                mStoreBean.setStore_status(finalStatus);
                SpManager.setStoreInfo(mStoreBean);
                setStoreStatusButton();
            }
        });
    }

    /**
     * store_waiting_online "0" wins over store_status; otherwise store_status "0" selects the
     * button, and "1" and any other value leave it unselected with different labels.
     */
    private void setStoreStatusButton() {
        if (mStoreBean.getStore_waiting_online().equals("0")) {//待上线
            cbStatus.setSelected(false);
            tvStoreStatus.setText("待上线");
            tvStoreStatus.setTextColor(mActivity.getResources().getColor(R.color.color_gray));
        } else if (mStoreBean.getStore_status().equals("0")) {//营业中
            cbStatus.setSelected(true);
            tvStoreStatus.setText("营业中");
            tvStoreStatus.setTextColor(mActivity.getResources().getColor(R.color.color_orange));
        } else {
            cbStatus.setSelected(false);
            if (mStoreBean.getStore_status().equals("1")) tvStoreStatus.setText("暂停营业");
            else tvStoreStatus.setText("休息中");
            tvStoreStatus.setTextColor(mActivity.getResources().getColor(R.color.color_gray));
        }

    }

    /**
     * The server returns the created DiscountBean, which is appended to the dialog's list; the
     * adapter's list then becomes the store's discount list and is saved.
     */
    private void addDiscount(String discount_price, String reduce_price) {
        HttpService.addDiscount(discount_price, reduce_price).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<DiscountBean>(mActivity) {
                    @Override
                    public void onNext(DiscountBean bean) {
                        super.onNext(bean);
                        if (discountReduceAdapter != null) discountReduceAdapter.addData(bean);
                        mStoreBean.setDiscount(discountReduceAdapter.getData());
                        SpManager.setStoreInfo(mStoreBean);
                        setReductionText();
                    }
                });
    }

    private void deleteDiscount(int position) {
        if (discountReduceAdapter == null) return;
        // The item at the tapped position is read before the request, and the response removes
        // that item wherever it is by then.
        DiscountBean item = Objects.requireNonNull(discountReduceAdapter.getItem(position));
        String id = item.getDiscount_id();
        HttpService.deleteDiscount(id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // indexOf gives -1 if the item is no longer in the list, for example after
                        // an earlier response already removed it; then nothing is removed but the
                        // save and redraw still run.
                        int at = discountReduceAdapter.getData().indexOf(item);
                        if (at >= 0) discountReduceAdapter.remove(at);
                        mStoreBean.setDiscount(discountReduceAdapter.getData());
                        SpManager.setStoreInfo(mStoreBean);
                        setReductionText();
                    }
                });
    }

    /**
     * The server returns the created DeliveryBean, which is appended to the dialog's list; that
     * list then becomes the store's delivery list and is saved.
     */
    private void addDelivery(String start_distance, String end_distance, String delivery_fee) {
        HttpService.addDelivery(start_distance, end_distance, delivery_fee).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<DeliveryBean>(mActivity) {
                    @Override
                    public void onNext(DeliveryBean bean) {
                        super.onNext(bean);
                        if (deliveryAdapter != null) deliveryAdapter.addData(bean);
                        mStoreBean.setDelivery(deliveryAdapter.getData());
                        SpManager.setStoreInfo(mStoreBean);
                        setDeliveryText();
                    }
                });
    }
    /**
     * Follows deleteDiscount: the tapped range is read first and removed by identity once the
     * server confirms.
     */
    private void deleteDelivery(int position) {
        if (deliveryAdapter == null) return;
        DeliveryBean item = Objects.requireNonNull(deliveryAdapter.getItem(position));
        String id = item.getDelivery_id();
        HttpService.deleteDelivery(id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        int at = deliveryAdapter.getData().indexOf(item);
                        if (at >= 0) deliveryAdapter.remove(at);
                        mStoreBean.setDelivery(deliveryAdapter.getData());
                        SpManager.setStoreInfo(mStoreBean);
                        setDeliveryText();
                    }
                });
    }

    /**
     * Joins tiers as "满X减Y" separated by commas, e.g. 30/5 and 50/10 give "满30减5,满50减10"; a null
     * or empty list clears the row. i only marks whether a separator is needed.
     */
    public void setReductionText() {
        List<DiscountBean> discount = mStoreBean.getDiscount();
        String res = "";
        if (discount == null || discount.size() == 0) {
            System.out.println("list内容为空！");
            ttReduction.setTextRight("");
            return;
        }

        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (DiscountBean bean : discount) {
            if (i != 0) {
                builder.append(",");
            } else {
                i = 1;
            }
            builder.append("满" + bean.getDiscount_price() + "减" + bean.getReduce_price());
        }
        res = builder.toString();
        ttReduction.setTextRight(res);
    }

    /**
     * Same pattern for ranges: start 0, end 3, fee 5 renders "0-3公里配送费5元", and a null or empty
     * list clears the row.
     */
    public void setDeliveryText() {
        List<DeliveryBean> delivery = mStoreBean.getDelivery();
        if (delivery == null || delivery.size() == 0) {
            System.out.println("list内容为空！");
            ttShippingFee.setTextRight("");
            return;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (DeliveryBean bean : delivery) {
            if (i != 0) {
                builder.append(",");
            } else {
                i = 1;
            }
            builder.append(bean.getStart_distance() + "-" + bean.getEnd_distance() + "公里配送费" + bean.getDelivery_fee() + "元");
        }
        String res = builder.toString();
        ttShippingFee.setTextRight(res);
    }

    /**
     * The fee is stored, shown and the picker closed only in the success handler, so this code
     * leaves the picker open when the request fails.
     */
    private void setSendFee(String fee) {
        HttpService.setSendFee(fee).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                mStoreBean.setBegin_delivery_price(fee);
                SpManager.setStoreInfo(mStoreBean);
                ttSendingFee.setTextRight(fee);
                pvSendingFeeOptions.dismiss();
            }
        });
    }

    /**
     * Opens a bottom picker for the delivery hours, sends the whole edited store record, and
     * restores the old times if the request fails.
     */
    private void showDeliveryTime() {
        pvDeliveryOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, int option4, View view) {
                // hour*100+minute orders times correctly because minutes stay below 100: 9:05
                // gives 905 and 18:00 gives 1800, so that pair passes, while equal times fail the
                // strict check.
                int time1 = option1 * 100 + option2;
                int time2 = option3 * 100 + option4;
                String s = String.valueOf(option2);
                String s2 = String.valueOf(option4);
                if (time1 < time2) {
                    // Only minutes are zero-padded, so 9 and 5 show "9:05"; hours stay unpadded.
                    if (s.length() == 1) s = "0" + s;
                    if (s2.length() == 1) s2 = "0" + s2;
                    ttShippingTime.setTextRight(option1 + ":" + s + "-" + option3 + ":" + s2);
                    // mStoreBean is changed before the request is sent, and a failed request puts
                    // back the times it had. It is only saved to SpManager on success.
                    String start = mStoreBean.getStart_delivery_time(), end = mStoreBean.getEnd_delivery_time();
                    mStoreBean.setStart_delivery_time(option1 + ":" + s);
                    mStoreBean.setEnd_delivery_time(option3 + ":" + s2);

                    dialogShow();
                    HttpService.storeEdit(mStoreBean).as(RxLife.asOnMain(mActivity))
                            .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                                @Override
                                public void onNext(BaseBean bean) {
                                    super.onNext(bean);
                                    SpManager.setStoreInfo(mStoreBean);
                                    setStoreStatusButton();
                                    pvDeliveryOptions.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    mStoreBean.setStart_delivery_time(start);
                                    mStoreBean.setEnd_delivery_time(end);
                                    ttShippingTime.setTextRight(start + "-" + end);
                                }
                            });
                } else toast("开始时间需早于结束时间");
            }
        })
                .setSelectOptions(9, 0, 18, 0)
                .setLayoutRes(R.layout.pickerview_delivery_time_options1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //确定
                        final TextView btnSure = v.findViewById(R.id.btn_sure);
                        //取消
                        TextView btnCancel = v.findViewById(R.id.btn_cancel);
                        //确定按钮
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //调用returnData()方法，会回调OnOptionsSelectListener()中的onOptionsSelect()方法
                                pvDeliveryOptions.returnData();
                            }
                        });
                        //取消按钮
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvDeliveryOptions.dismiss();
                            }
                        });

                    }
                })
                .setBgColor(R.color.pickerview_bg_topbar)
                .isDialog(true)
                .build();
        // Four wheels: start hour, start minute, end hour, end minute; the builder preselects 9:00
        // to 18:00.
        pvDeliveryOptions.setNPicker(startHours, startMinutes, endHours, endMinutes);

        Dialog mDialog = pvDeliveryOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.width = SizeUtils.getPhoneWidth(mActivity);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvDeliveryOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvDeliveryOptions.show();
    }


    /**
     * Hour and minute wheels hold their own index as text, so the select handler can use the
     * indices directly as times.
     */
    private void setDeliveryTime() {
        //初始化小时
        for (int i = 0; i < 24; i++) {
            startHours.add(String.valueOf(i));
            endHours.add(String.valueOf(i));
        }
        //初始化分钟
        for (int i = 0; i < 60; i++) {
            startMinutes.add(String.valueOf(i));
            endMinutes.add(String.valueOf(i));
        }
    }


}
