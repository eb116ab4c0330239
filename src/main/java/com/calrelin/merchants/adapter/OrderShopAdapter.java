/*
 * Lists the goods inside an order with photo, name, formatted price and quantity. Tapping the
 * photo opens a full-screen preview of the goods' photo list, with the save button off.
 */
package com.calrelin.merchants.adapter;

import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.CommonUtil;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

/**
 * @描述 订单里面的商品列表适配器
 */
public class OrderShopAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderShopAdapter(List<GoodsBean> data) {
        super(R.layout.item_order_detail_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView imageView = helper.getView(R.id.iv_shop);
        // goods_photo feeds both this thumbnail and, after CommonUtil.stringToList, the preview
        // list.
        GlideUtils.showImage(mContext,imageView, item.getGoods_photo());
        helper.setText(R.id.tv_shop_name, item.getGoods_name())
                .setText(R.id.tv_price, CalculateUtils.setDecimalPrice(item.getGoods_price()))
                .setText(R.id.tv_number, "x" + item.getGoods_num());

        // The listener is set on each bind, replacing the previous one, so a recycled view
        // previews the current item's photos.
        imageView.setOnClickListener(view ->
                {ImagePreview.getInstance()
                        .setContext(mContext)
                        //↓图片路径list,类型为String
                        .setImageList(CommonUtil.stringToList(item.getGoods_photo()))
                        .setShowDownButton(false) // 禁用保存按钮
                        .start();
        });
    }
}
