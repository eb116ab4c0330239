/*
 * Shows the store's QR code screen: the store logo as a circular image, the store name, and a QR
 * bitmap built from the store id. All three come from the store info cached in SpManager, so the
 * screen makes no network request of its own.
 */
package com.calrelin.merchants.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.util.GlideUtils;
import com.calrelin.merchants.util.SpManager;
import com.king.zxing.util.CodeUtils;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        setTitle("店铺二维码");
    }

    @Override
    protected void initDatas() {
        // Assumes the store info is already cached; every value shown below is read from this one
        // object.
        StoreBean store = SpManager.getStoreInfo();
        GlideUtils.showCircleImage(mActivity, ivStore, store.getStore_logo());
        tvStoreName.setText(store.getStore_name());
        // The code holds the store's id; 600 is the bitmap size in pixels.
        ivCode.setImageBitmap(CodeUtils.createQRCode(store.getStore_id(), 600));

    }
}
