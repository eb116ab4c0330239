/*
 * Left-hand category list that highlights one selected row; classifyChoose moves the highlight and
 * redraws only the old and new rows.
 */
package com.calrelin.merchants.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrelin.merchants.R;
import com.calrelin.merchants.bean.MallCategory;

import java.util.List;

/**
 * des : 左侧分类 适配器
 */
public class ClassifyAdapter extends BaseQuickAdapter<MallCategory, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; starts at the first row.
     */
    private int position = 0;

    public ClassifyAdapter(List<MallCategory> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCategory item) {
        TextView textView = helper.getView(R.id.tv_classify);
        // Cleared first so a recycled view that was selected does not stay highlighted.
        textView.setSelected(false);

        textView.setText(item.getCategory_content());

        if (helper.getLayoutPosition() == position) {
            textView.setSelected(true);
        }
    }

    /**
     * 左侧分类选择
     */
    public void classifyChoose(int position) {
        // Both rows are notified before the field changes, but their rebind runs on a later layout
        // pass, after the new position is stored, so the old row redraws unselected and the new
        // one selected.
        notifyItemChanged(this.position);
        notifyItemChanged(position);
        this.position = position;
    }
}
