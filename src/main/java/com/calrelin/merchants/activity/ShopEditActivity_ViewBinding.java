/*
 * Wires the views of ShopEditActivity to its annotated fields and clears them again. The
 * constructor looks up each view by its resource ID under a root view and casts it to the field's
 * type. unbind sets every field back to null and drops the target reference, so it may run only
 * once per binding.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndEditView;
import com.calrelin.merchants.widget.TextAndTextView;

public class ShopEditActivity_ViewBinding implements Unbinder {
    private ShopEditActivity target;

    public ShopEditActivity_ViewBinding(ShopEditActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so every bound
        // ID must be in the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopEditActivity_ViewBinding(ShopEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.ttShopName = Utils.findRequiredViewAsType(source, R.id.tt_shop_name, "field 'ttShopName'", TextAndEditView.class);
        target.ttShopClassification = Utils.findRequiredViewAsType(source, R.id.tt_shop_classification, "field 'ttShopClassification'", TextAndTextView.class);
        target.ttShopUnit = Utils.findRequiredViewAsType(source, R.id.tt_shop_unit, "field 'ttShopUnit'", TextAndTextView.class);
        target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
        target.etOriginal = Utils.findRequiredViewAsType(source, R.id.et_original, "field 'etOriginal'", EditText.class);
        target.etSell = Utils.findRequiredViewAsType(source, R.id.et_sell, "field 'etSell'", EditText.class);
        target.etInventory = Utils.findRequiredViewAsType(source, R.id.et_inventory, "field 'etInventory'", EditText.class);
        target.btnAddWarehouse = Utils.findRequiredViewAsType(source, R.id.btn_add_warehouse, "field 'btnAddWarehouse'", TextView.class);
        target.btnShelves = Utils.findRequiredViewAsType(source, R.id.btn_shelves, "field 'btnShelves'", TextView.class);
        target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
        target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopEditActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttShopName = null;
        target.ttShopClassification = null;
        target.ttShopUnit = null;
        target.etCost = null;
        target.etOriginal = null;
        target.etSell = null;
        target.etInventory = null;
        target.btnAddWarehouse = null;
        target.btnShelves = null;
        target.shopRecycleView = null;
        target.imageCover = null;
    }
}
