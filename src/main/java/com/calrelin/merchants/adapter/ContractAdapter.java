/*
 * Shows one image per string item, each with a delete button whose visibility follows a single
 * delete-mode flag shared by all rows; delete taps reach the item-child click listener.
 */
package com.calrelin.merchants.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.util.GlideUtils;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read by convert on each bind; setting it directly needs a manual refresh, while setDelete
     * refreshes all rows.
     */
    public boolean isDelete = false;

    public ContractAdapter(List<String> data) {
        super(R.layout.item_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.showImage(mContext, helper.getView(R.id.image), item);
        helper.setVisible(R.id.btn_delete, isDelete)
                .addOnClickListener(R.id.btn_delete);
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        // A full refresh is needed because the flag affects every visible row.
        notifyDataSetChanged();
    }
}
