package com.calrelin.merchants.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;

import java.util.List;

/**
 * 商品图片：ContractAdapter 的图片与删除按钮，空串一项为“添加图片”格（不带删除）
 */
public class ShopAddAdapter extends ContractAdapter {

    public ShopAddAdapter(List<String> data) {
        super(data);
        isDelete = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (!TextUtils.isEmpty(item)) {
            super.convert(helper, item);
            return;
        }
        ImageView image = helper.getView(R.id.image);
        Glide.with(mContext).clear(image);
        image.setImageResource(R.mipmap.icon_addsth);
        helper.setVisible(R.id.btn_delete, false);
    }
}
