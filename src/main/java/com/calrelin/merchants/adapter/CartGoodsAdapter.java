/*
 * Renders cart goods with photo, name, price and count in one of two modes fixed at construction:
 * an editable mode with minus and add buttons, or a read-only summary.
 */
package com.calrelin.merchants.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.util.GlideUtils;

/**
 * des : 购物车 商品列表
 */
public class CartGoodsAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    /**
     * True for the editable mode; false prefixes counts with "x" and hides the buttons.
     */
    private boolean showMenu;

    public CartGoodsAdapter(boolean showMenu) {
        super(R.layout.activity_cart_goods_item);
        this.showMenu = showMenu;
    }

    @Override
    protected void convert(BaseViewHolder holder, CartBean cartBean) {
        ImageView imageView = holder.getView(R.id.iv_goods_photo);
        GlideUtils.showImage(imageView, cartBean.getGoods_photo());
        holder.setText(R.id.tv_goods_name, cartBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, String.valueOf(cartBean.getGoods_price()));
        // e.g. a quantity of 3 shows "3" in editable mode and "x3" in read-only mode.
        holder.setText(R.id.tv_goods_count, (showMenu ? "" : "x") + cartBean.getGoods_num());

        if (showMenu) {
            holder.addOnClickListener(R.id.tv_minus);
            holder.addOnClickListener(R.id.tv_add);
        }
        // Visibility is set on every bind in both modes; in read-only mode the buttons are
        // INVISIBLE, not gone, so they keep their layout space.
        holder.setVisible(R.id.tv_minus, showMenu);
        holder.setVisible(R.id.tv_add, showMenu);
    }
}
