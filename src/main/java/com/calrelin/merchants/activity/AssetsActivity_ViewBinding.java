/*
 * Butter Knife binder for AssetsActivity. The constructor finds each view by id under a root view,
 * checks its type and stores it in the matching activity field. unbind later sets those fields
 * back to null and detaches the binder from the activity.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class AssetsActivity_ViewBinding implements Unbinder {
    private AssetsActivity target;

    public AssetsActivity_ViewBinding(AssetsActivity target) {
        // Without an explicit root, the search starts at the window's decor view, so the content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AssetsActivity_ViewBinding(AssetsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name is only used in that error message.
        target.tvAssetMoney = Utils.findRequiredViewAsType(source, R.id.tv_asset_money, "field 'tvAssetMoney'", TextView.class);
        target.tvAssetText = Utils.findRequiredViewAsType(source, R.id.tv_asset_text, "field 'tvAssetText'", TextView.class);
        target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
        target.ttBPRecord = Utils.findRequiredViewAsType(source, R.id.tt_b_p_record, "field 'ttBPRecord'", TextAndTextViewLeft.class);
        target.ttWRecord = Utils.findRequiredViewAsType(source, R.id.tt_w_record, "field 'ttWRecord'", TextAndTextViewLeft.class);
        target.ttSettlementNo = Utils.findRequiredViewAsType(source, R.id.tt_settlement_no, "field 'ttSettlementNo'", TextAndTextViewLeft.class);
        target.ttSettlementYes = Utils.findRequiredViewAsType(source, R.id.tt_settlement_yes, "field 'ttSettlementYes'", TextAndTextViewLeft.class);
        target.ttBill = Utils.findRequiredViewAsType(source, R.id.tt_bill, "field 'ttBill'", TextAndTextViewLeft.class);
        target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetsActivity target = this.target;
        // A second unbind throws instead of doing nothing, so double clean-up shows up at once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder drops its own reference first; each field is then nulled so the activity no
        // longer holds the views.
        this.target = null;

        target.tvAssetMoney = null;
        target.tvAssetText = null;
        target.btnWithdraw = null;
        target.ttBPRecord = null;
        target.ttWRecord = null;
        target.ttSettlementNo = null;
        target.ttSettlementYes = null;
        target.ttBill = null;
        target.tvPoundage = null;
    }
}
