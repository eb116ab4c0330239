/*
 * Lists Bluetooth printers, labelling each by its device name or, when the name is null, by its
 * address.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.PrinterBean;

/**
 * @Describe 蓝牙打印机适配器
 */
public class MyBluetoothAdapter extends BaseQuickAdapter<PrinterBean, BaseViewHolder> {


    public MyBluetoothAdapter() {
        super(R.layout.item_blue_tooth);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrinterBean item) {

        // Only a null name falls back to the address.
        helper.setText(R.id.text, item.getDeviceName()!=null?item.getDeviceName():item.getDeviceAddress());
    }
}
