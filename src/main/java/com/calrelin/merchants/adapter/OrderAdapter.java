/*
 * Binds order cards: a header with name, status, time, order number and total, a nested list of
 * the order's goods, and action buttons chosen by order type and status. Order type "3" gets the
 * mall style with pay, cancel or call actions. Every other type gets the default style with deal,
 * receive and refuse actions. Taps on a goods row are forwarded as a tap on the whole card, and
 * positionOf finds an order's current row by id.
 */
package com.calrelin.merchants.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.util.CalculateUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Order list type given by the caller; only "3" enables the pay button on unpaid mall orders.
     */
    private String orderType;

    public OrderAdapter(List<OrderBean> data, String orderType) {
        super(R.layout.item_layout_find_shop, data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Name and status text come from static helpers on OrderDetailActivity.
        helper.setText(R.id.tv_order_name, OrderDetailActivity.getOrderName(item.getOrder_type(), item.getPick_code()))
                .setText(R.id.tv_order_status, OrderDetailActivity.getOrderStatus(item))
                .setText(R.id.tv_order_time, item.getGmt_modified())
                .setText(R.id.tv_order_id, "CH" + item.getOrder_id())
                .setText(R.id.tv_order_store, "CH" + item.getOrder_id())
                .setText(R.id.tv_order_price, "¥" + CalculateUtils.setDecimalPrice(String.valueOf(item.getOrder_price() + Double.parseDouble(item.getIntegral_free()))));

        RecyclerView recyclerView = helper.getView(R.id.shop_recycle_view);
        // A new layout manager and OrderShopAdapter are created on every bind, so the nested list
        // always shows this item's cart.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OrderShopAdapter orderShopAdapter = new OrderShopAdapter(item.getCart());
        recyclerView.setAdapter(orderShopAdapter);

        // The outer listener and the card's layout position are read at tap time, so the forwarded
        // position is the card's current one; an item click listener must be set on this adapter
        // before goods rows are tapped.
        orderShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            getOnItemClickListener().onItemClick(OrderAdapter.this, helper.itemView, helper.getLayoutPosition());
        });

        // A null or empty order type takes the default style.
        if (!TextUtils.isEmpty(item.getOrder_type()) && item.getOrder_type().equals("3")) {
            // The six style settings here are mirrored in the else branch, so a recycled card
            // never keeps another order's style.
            helper.setGone(R.id.tv_order_name, false)
                    .setGone(R.id.layout_left, false)
                    .setGone(R.id.tv_order_store, true)
                    .setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.color_white))
                    .setBackgroundColor(R.id.ll_title, mContext.getResources().getColor(R.color.color_white))
                    .setBackgroundRes(R.id.tv_order_status, R.drawable.bg_order_status_mall);
            // Status "0" that OrderDetailActivity.isTimeOut does not report as timed out shows
            // cancel; a timed-out order or any other status shows the call button instead.
            if (item.getOrder_status().equals("0") && !OrderDetailActivity.isTimeOut(item)) {// 待付款
                if (orderType.equals("3")) {// 代付款 商城订单
                    helper.setGone(R.id.ll_pay, true)
                            .addOnClickListener(R.id.btn_pay);
                }
                helper.setGone(R.id.ll_call, false)
                        .addOnClickListener(R.id.btn_cancel);
            } else {
                helper.setGone(R.id.ll_pay, false)
                        .setGone(R.id.ll_call, true)
                        .addOnClickListener(R.id.btn_call);
            }
        } else {
            helper.setGone(R.id.tv_order_name, true)
                    .setGone(R.id.layout_left, true)
                    .setGone(R.id.tv_order_store, false)
                    .setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.color_orange))
                    .setBackgroundRes(R.id.tv_order_status, 0)
                    .setBackgroundColor(R.id.ll_title, mContext.getResources().getColor(R.color.color_bg))
                    .setGone(R.id.ll_deal, item.getOrder_status().equals("5"))
                    .setGone(R.id.ll_receive, item.getOrder_status().equals("13"))
                    .addOnClickListener(R.id.btn_deal)
                    .addOnClickListener(R.id.btn_receive)
                    .addOnClickListener(R.id.btn_refuse);
        }
    }

    /**
     * The position of the row holding this order, or -1 when no row does. Replies that arrive
     * after the list changed find their row with it.
     */
    public int positionOf(String orderId) {
        // Linear scan comparing order_id with equals; the first match wins, so with duplicate ids
        // the earlier row is returned.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getOrder_id().equals(orderId)) return i;
        }
        return -1;
    }
}
