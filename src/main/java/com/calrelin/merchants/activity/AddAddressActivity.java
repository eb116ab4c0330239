/*
 * Form for adding or editing an address. initView picks edit mode when an AddressData extra is
 * present, and prefills the fields and coordinates. Tapping the position field opens
 * AddressActivity, whose result fills the location text and lat/lng. Tapping add checks the form,
 * builds an AddressData and sends it through the add or edit HTTP call, then closes on success.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.AddressData;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.widget.SwitchButton;
import com.rxjava.rxlife.RxLife;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.switch_is_default)
    SwitchButton switchIsDefault;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Coordinates of the chosen location, set from the edited record or from AddressActivity's
     * result; addressLat stays null until one is known, and that blocks saving.
     */
    private String addressLat, addressLng;
    /**
     * Record being edited, or null in add mode; its id is copied into the saved address.
     */
    private AddressData addressData;

    /**
     * Starts edit mode and waits for a result; the extra key must match the one initView reads.
     */
    public static void enterAddAddressActivity(Activity activity, int requestCode, AddressData addressData) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("addressData", addressData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts add mode; no extra is passed and no result is awaited.
     */
    public static void enterAddAddressActivity(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        addressData = (AddressData) getIntent().getSerializableExtra("addressData");
        if (addressData != null) {
            setTitle("编辑地址");
            etName.setText(addressData.getAddress_name());
            etMobile.setText(addressData.getAddress_mobile());
            etDetail.setText(addressData.getAddress_detail());
            tvPosition.setText(addressData.getAddress_location());
            addressLat = addressData.getAddress_lat();
            addressLng = addressData.getAddress_lng();
            // Only the string "1" checks the switch; any other value, including null, leaves it
            // off.
            switchIsDefault.setChecked("1".equals(addressData.getIs_default()) ? true : false);
        } else {
            setTitle("添加地址");
        }
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.tv_position, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_position:
                Intent intent = new Intent(this, AddressActivity.class);
                // Request code 100 is the code onActivityResult matches to read the picked place.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_add:
                // All three text fields must be non-empty and a location must be known, since
                // addressLat is only set by a prefilled record or a returned pick.
                if (etName.getText().toString().length() < 1
                        || etMobile.getText().toString().length() < 1
                        || etDetail.getText().toString().length() < 1
                        || addressLat == null) {
                    toast("请完善内容");
                    return;
                }
                // Only the length is checked: a 10-character entry is rejected, and any
                // 11-character entry passes.
                if (etMobile.getText().toString().length() != 11) {
                    toast("请输入正确手机号");
                    return;
                }
                String isDefault;
                if (switchIsDefault.isChecked()) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
                // Constructor order is detail, location text, lng, lat, name, mobile, default
                // flag; note that lng comes before lat.
                AddressData address = new AddressData(etDetail.getText().toString(),
                        tvPosition.getText().toString(),
                        addressLng,
                        addressLat,
                        etName.getText().toString(),
                        etMobile.getText().toString(), isDefault);
                // In edit mode the original id is carried over and the edit call is used;
                // otherwise the add call is used.
                if (addressData != null) {
                    address.setAddress_id(addressData.getAddress_id());
                    getEditAddress(address);
                } else
                    getAddAddress(address);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A RESULT_OK with no data leaves the previous location untouched.
            if (data == null) return;
            // These keys match the extras AddressActivity puts on its item click.
            String address = data.getStringExtra("address");
            addressLng = data.getStringExtra("lng");
            addressLat = data.getStringExtra("lat");
            tvPosition.setText(address);
        }
    }

    /**
     * Shows the progress dialog, then posts the new address. RxLife.asOnMain delivers on the main
     * thread and ties the subscription to this activity's lifecycle. On success it toasts and
     * finishes without setting a result.
     */
    private void getAddAddress(AddressData addressData) {
        dialogShow();
        HttpService.getAddAddress(addressData).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        toast("操作成功");
                        finish();
                    }
                });

    }

    /**
     * Same flow as getAddAddress but calls the edit endpoint; the address passed in must already
     * carry the id.
     */
    private void getEditAddress(AddressData addressData) {
        dialogShow();
        HttpService.getEditAddress(addressData).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        toast("操作成功");
                        finish();
                    }
                });

    }
}
