/*
 * Binds StoreSetActivity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id in source, failing when a view is absent or has another type. unbind nulls every bound
 * field and drops the target, so a second call throws IllegalStateException.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class StoreSetActivity_ViewBinding implements Unbinder {
    private StoreSetActivity target;

    public StoreSetActivity_ViewBinding(StoreSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreSetActivity_ViewBinding(StoreSetActivity target, View source) {
        this.target = target;

        // Each id must exist in the layout with the given type; the quoted text names the field in
        // the error raised otherwise.
        target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.teStoreName = Utils.findRequiredViewAsType(source, R.id.te_store_name, "field 'teStoreName'", TextAndTextViewLeft.class);
        target.teStorePhone = Utils.findRequiredViewAsType(source, R.id.te_store_phone, "field 'teStorePhone'", TextAndTextViewLeft.class);
        target.ttStoreAddress = Utils.findRequiredViewAsType(source, R.id.tt_store_address, "field 'ttStoreAddress'", TextAndTextViewLeft.class);
        target.ttShippingService = Utils.findRequiredViewAsType(source, R.id.tt_shipping_service, "field 'ttShippingService'", TextAndTextViewLeft.class);
        target.ttShippingTime = Utils.findRequiredViewAsType(source, R.id.tt_shipping_time, "field 'ttShippingTime'", TextAndTextViewLeft.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.llAvatar = null;
        target.ivStore = null;
        target.teStoreName = null;
        target.teStorePhone = null;
        target.ttStoreAddress = null;
        target.ttShippingService = null;
        target.ttShippingTime = null;
        target.btnSave = null;
    }
}
