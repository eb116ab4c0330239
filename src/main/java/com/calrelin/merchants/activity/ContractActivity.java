/*
 * Shows the store's contract images in a three-column grid and keeps the server copy in step with
 * every edit. initView reads the store info from SpManager, splits its ';'-joined license string
 * into the grid, and wires up preview, delete and edit-mode handling. Picking an image goes from
 * the upload button, through onActivityResult, to postImage. The uploaded URL is appended to the
 * grid, and then postContract sends the whole list. A delete sends the list straight away.
 * postContract copies the joined string into mStoreBean only after the server accepts it.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ContractAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ContractActivity extends BaseActivity {

    /**
     * Request code shared by the picker launch in initDatas and the check in onActivityResult.
     * Both places must use the same value, or picked images are ignored.
     */
    private static final int REQUEST_IMAGE = 101;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starting data for the grid, filled once in initView. Later additions and removals are made
     * through contractAdapter, and its getData() is what gets previewed and saved.
     */
    private List<String> licenseList = new ArrayList<>();
    private ContractAdapter contractAdapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_update)
    TextView btnUpdate;
    /**
     * Store info loaded in initView. postContract writes the newly joined license string into it
     * once the server accepts the list.
     */
    private StoreBean mStoreBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initView() {
        setTitle("电子合同");
        mStoreBean = SpManager.getStoreInfo();
        // The stored license string is ';'-joined; an empty one means no images, as split(";")
        // would give one empty entry for it.
        if (!TextUtils.isEmpty(mStoreBean.getStore_license()))
            Collections.addAll(licenseList, mStoreBean.getStore_license().split(";"));
        contractAdapter = new ContractAdapter(licenseList);
        // The grid has three columns of license images.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(contractAdapter);
        contractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Previews every current entry full screen, starting at the tapped position, with
                // the download button hidden.
                ImagePreview
                        .getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(contractAdapter.getData())
                        .setShowDownButton(false)
                        .start();
            }
        });

        // A click on an item's child view removes that entry and saves the shortened list at once,
        // so a deletion has no separate confirm step.
        contractAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
            postContract();
        });

        // The labels are chosen from the old isDelete value before it is flipped. Entering delete
        // mode sets the done label and hides the upload button. Leaving it restores the edit label
        // and shows the button again.
        tvRight.setOnClickListener(v -> {
            if (contractAdapter.isDelete) {
                tvRight.setText("编辑");
                btnUpdate.setVisibility(View.VISIBLE);
            } else {
                tvRight.setText("完成");
                btnUpdate.setVisibility(View.GONE);
            }
            contractAdapter.setDelete(!contractAdapter.isDelete);
        });

    }

    @Override
    protected void initDatas() {
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-selection mode with a camera option, so onActivityResult reads only the
                // first returned path.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(mActivity, REQUEST_IMAGE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a different request code skips the upload and goes straight to
        // super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data == null) {
                return;
            }
            List<String> list = data.getStringArrayListExtra("select_result");
            postImage(new File(list.get(0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The string the server returns for the uploaded file becomes a new grid entry. postContract
     * is called after addData so that the saved list includes it.
     */
    private void postImage(File file) {
        dialogShow();
        HttpService.postImageUrl(file).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<String>(mActivity) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        contractAdapter.addData(s);
                        postContract();
                    }
                });
    }

    private void postContract() {
        // Sends every current entry joined by listToString. mStoreBean changes only in onNext,
        // after the server has accepted the list.
        HttpService.postContract(listToString(contractAdapter.getData())).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mStoreBean.setStore_license(listToString(contractAdapter.getData()));
                    }
                });
    }

    /**
     * Puts ';' between entries. For example, [a, b, c] gives "a;b;c" and [a] gives "a". A null or
     * empty list gives "", which initView reads back as no images.
     */
    public String listToString(List<String> list) {
        if (list == null || list.size() == 0) {
            System.out.println("list内容为空！");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // 是否为第一条数据的标识，第一条数据前不加分号
        boolean flag = false;
        for (String o : list) {
            if (flag)
                sb.append(";");
            else
                flag = true;
            sb.append(o);
        }
        int len = sb.toString().length();
        return sb.toString().substring(0, len);
    }

}
