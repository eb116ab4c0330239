package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.MallGoods;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

/**
 * 进货商城商品：与购物车同一行布局（item_cart），数量为已加入购物车的件数，无选择框
 */
public class ShopChooseAdapter extends BaseQuickAdapter<MallGoods, BaseViewHolder> {

    public ShopChooseAdapter(List<MallGoods> data) {
        super(R.layout.item_cart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoods item) {
        GlideUtils.showImage(helper.getView(R.id.iv_shop), item.getGoods_photo());
        // 数量为 0 时只显示加号
        helper.setText(R.id.tv_shop, item.getGoods_name())
                .setText(R.id.tv_price, CalculateUtils.setDecimalPrice(item.getGoods_price()))
                .setText(R.id.tv_number, String.valueOf(item.getChooseCount()))
                .setGone(R.id.tv_minus, item.getChooseCount() != 0)
                .setGone(R.id.tv_number, item.getChooseCount() != 0)
                .setGone(R.id.btn_choose, false)
                .addOnClickListener(R.id.iv_shop)
                .addOnClickListener(R.id.tv_minus)
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.tv_number);
    }
}
