/*
 * Address book screen that lists the saved addresses and can hand one back to its caller. The list
 * is fetched in every onResume, so returning from AddAddressActivity after an add or edit reloads
 * it. A tap returns the address as a result, and the child view opens the edit form. A long press
 * opens a dialog whose delete call removes the row.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.AddressGetAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.AddressData;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.util.List;

public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    AddressGetAdapter adapter;
    /**
     * Read from the launch intent, defaulting to 1 when absent.
     */
    int type;
    /**
     * Latest delete dialog; each long press replaces it, and deleteAddress dismisses whichever one
     * is current.
     */
    private AlertDialog editDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_manage;
    }

    /**
     * Callers get the chosen address back in onActivityResult with request code 1.
     */
    public static void enterAddressManageActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void initView() {
        // The progress dialog is shown here, before the first list request, which starts in
        // onResume.
        dialogShow();
        setTitle("地址管理");
        setTitleRight("新增地址");
        // Add mode awaits no result; the new address appears through the onResume reload.
        tvRight.setOnClickListener(view -> AddAddressActivity.enterAddAddressActivity(mActivity));
    }

    @Override
    protected void initDatas() {
        type = getIntent().getIntExtra("type", 1);
        adapter = new AddressGetAdapter(2);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressData addressData = (AddressData) adapter.getItem(position);
                // Opens the edit form; its result is not read here, and the list refreshes on
                // resume instead.
                AddAddressActivity.enterAddAddressActivity(mActivity, 1, addressData);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressData addressData = (AddressData) adapter.getItem(position);
                Intent intent = new Intent();
                // Returned under the "addressData" key as a Serializable.
                intent.putExtra("addressData", addressData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AddressData addressData = (AddressData) adapter.getItem(position);
                showAddressEditDialog(addressData, position);
                // Returning true consumes the long press, so the item click does not also fire and
                // finish the screen.
                return true;
            }
        });
    }

    private void showAddressEditDialog(AddressData addressData, int position) {
        editDialog = new AlertDialog.Builder(this).create();
        // Replaces the dialog's default window background before its custom layout is shown.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        editDialog.show();
        Window window = editDialog.getWindow();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, and that layout would replace an earlier one.
        window.setContentView(R.layout.dialog_address_edit);
        window.setGravity(Gravity.CENTER);
        TextView textView = window.findViewById(R.id.btn_address_delete);
        textView.setOnClickListener(view -> {
            // The position is captured at long-press time and used after the request succeeds.
            deleteAddress(addressData.getAddress_id(), position);
        });
    }

    private void deleteAddress(String id, int position) {
        HttpService.getDeleteAddress(id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Only on success does this remove the row and dismiss the current dialog.
                        adapter.remove(position);
                        editDialog.dismiss();
                    }
                });
    }

    private void getAddressList() {
        HttpService.getAddressList().as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<AddressData>>(mActivity) {
                    @Override
                    public void onNext(List<AddressData> addressData) {
                        super.onNext(addressData);
                        // setNewData replaces the whole list with the fetched addresses.
                        adapter.setNewData(addressData);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressList();
    }
}
