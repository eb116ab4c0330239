package com.calrelin.merchants.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.king.zxing.util.CodeUtils;

/**
 * Shows the store's QR code.
 */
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
        // The encoded text is fixed in code, not taken from the store; 600 is the bitmap size in
        // pixels.
        ivCode.setImageBitmap(CodeUtils.createQRCode("https://cn.bing.com/search?q=wheelview&qs=n&form=QBLH&sp=-1&pq=wheelview&sc=1-9&sk=&cvid=64BE60D1589C49E296E904AED1D2B229", 600));

    }
}
