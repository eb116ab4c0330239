/*
 * Fills merchant address rows with the location and detail joined by a space, the contact name and
 * the mobile number. The edit button shows in only one list mode, and the default badge only on
 * the default address.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.AddressData;

/**
 * 商家地址列表适配器
 */
public class AddressGetAdapter extends BaseQuickAdapter<AddressData, BaseViewHolder> {

    /**
     * List mode chosen by the caller; only the value 2 makes the edit button visible.
     */
    private int type;

    public AddressGetAdapter(int type) {
        super(R.layout.activity_address_manage_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressData item) {
        helper.setText(R.id.tv_address, item.getAddress_location() + " " + item.getAddress_detail());
        helper.setText(R.id.tv_name, item.getAddress_name());
        helper.setText(R.id.tv_mobile, item.getAddress_mobile());
        // Edit taps are delivered through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_edit);
        helper.setGone(R.id.tv_edit, type == 2);
        // The badge is visible only when is_default is exactly "1"; any other value, null
        // included, hides it.
        helper.setGone(R.id.tv_default, "1".equals(item.getIs_default()));
    }
}
