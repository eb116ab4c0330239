/*
 * Binds mall cart items to rows with photo, name, two-decimal price and quantity. Taps on the
 * minus, add, choose and quantity views go through the item-child click listener, so the hosting
 * screen handles cart changes.
 */
package com.calrelin.merchants.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商城购物车列表适配器
 */
public class CartAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {

    public CartAdapter(List<CartBean> data) {
        super(R.layout.item_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartBean item) {
        GlideUtils.showImage(helper.getView(R.id.iv_shop), item.getGoods_photo());
        helper.setText(R.id.tv_shop, item.getGoods_name())
                .setText(R.id.tv_price, new DecimalFormat("0.00").format(item.getGoods_price()))
                .setText(R.id.tv_number, String.valueOf(item.getGoods_num()))
                .setGone(R.id.tv_minus, item.getGoods_num() != 0)
                .setGone(R.id.tv_number, item.getGoods_num() != 0)
                .addOnClickListener(R.id.tv_minus)
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.btn_choose)
                .addOnClickListener(R.id.tv_number);
        TextView button = helper.getView(R.id.btn_choose);
        // Selection mirrors is_choose on each bind, so a recycled row picks up the current item's
        // state.
        button.setSelected(item.is_choose());
    }
}
