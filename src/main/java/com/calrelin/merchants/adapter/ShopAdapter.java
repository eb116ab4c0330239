package com.calrelin.merchants.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.CommonUtil;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

/**
 * 商品管理列表：首图、名称、价格、销量库存；编辑模式显示选择框
 */
public class ShopAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private boolean is_edit = false;

    public ShopAdapter(List<GoodsBean> data) {
        super(R.layout.item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        String photo = TextUtils.isEmpty(item.getGoods_photo()) ? "" : CommonUtil.stringToList(item.getGoods_photo()).get(0);
        GlideUtils.showImage(helper.getView(R.id.iv_shop), photo);
        helper.setText(R.id.tv_shop, item.getGoods_name())
                .setText(R.id.tv_price, "¥" + CalculateUtils.setDecimalPrice(item.getGoods_price()))
                .setText(R.id.tv_number, "销量" + item.getGoods_sale() + " 库存" + item.getGoods_remain())
                .setGone(R.id.btn_choose, is_edit)
                .addOnClickListener(R.id.iv_shop)
                .addOnClickListener(R.id.btn_more)
                .addOnClickListener(R.id.btn_choose);
        helper.getView(R.id.btn_choose).setSelected(item.is_choose());
    }

    /**
     * 切换编辑模式，整表刷新
     */
    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
        notifyDataSetChanged();
    }
}
