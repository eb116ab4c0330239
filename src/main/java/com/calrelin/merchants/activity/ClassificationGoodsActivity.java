/*
 * Shows the merchant's goods categories in a list and reloads them from HttpService.getCategory
 * each time the screen resumes, so changes made in ClassifyAddActivity appear on return. The
 * title-bar right button opens ClassifyAddActivity with no extras, which creates a category.
 * Tapping a child view of a row opens a centred popup. Its edit button reopens ClassifyAddActivity
 * with the category's id and content, and its delete button asks for confirmation before calling
 * deleteCategory. The popup is kept in editDialog so the delete response can close it together
 * with the confirmation dialog.
 */
package com.calrelin.merchants.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.calrelin.merchants.adapter.ClassifyGoodsAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CategoryBean;
import com.calrelin.merchants.bean.GoodsRefreshEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.DialogUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类管理
 */
public class ClassificationGoodsActivity extends BaseActivity {

    /**
     * Filled in by ClassificationGoodsActivity_ViewBinding, which fails at bind time if the layout
     * lacks either id.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;


    /**
     * Created empty in initDatas and filled by getCategory; deleteCategory also removes rows from
     * it directly.
     */
    private ClassifyGoodsAdapter adapter;
    /**
     * Holds the most recent popup from showGoodsEditDialog; each call replaces it, and the delete
     * callback dismisses whichever popup is current when the response arrives.
     */
    private AlertDialog editDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_classification_goods;
    }

    @Override
    protected void initView() {
        setTitle("商品分类");
        setTitleRight("新增");
        // Opens the form without id or content extras, which ClassifyAddActivity treats as adding
        // a new category.
        tvRight.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, ClassifyAddActivity.class));
        });
    }


    @Override
    protected void initDatas() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with an empty list; rows arrive only when onResume triggers
        // getCategory.
        adapter = new ClassifyGoodsAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Only clicks on child views registered inside ClassifyGoodsAdapter reach here; the row
        // position is passed on so a later delete can remove that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryBean category=(CategoryBean)  adapter.getItem(position);
                showGoodsEditDialog(category,position);

            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in initDatas, means a category added or edited in
        // ClassifyAddActivity is listed as soon as the user comes back.
        getCategory();
    }

    private void getCategory() {
        dialogShow();
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        HttpService.getCategory("1").as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<CategoryBean>>(mActivity) {

                    @Override
                    public void onNext(List<CategoryBean> categoryBeans) {
                        super.onNext(categoryBeans);
                        // setNewData replaces the whole list, so rows from an earlier load never
                        // pile up.
                        adapter.setNewData(categoryBeans);
                    }
                });
    }

    private void showGoodsEditDialog(CategoryBean category, int position) {
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown, which would overwrite a layout set earlier; the findViewById calls depend
        // on that order too.
        editDialog = new AlertDialog.Builder(mActivity).create();
        // A ColorDrawable with no colour is transparent, so only the custom layout's own
        // background is drawn.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(R.layout.dialog_order_edit);
        window.setGravity(Gravity.CENTER);
        TextView btn_shop_editor = window.findViewById(R.id.btn_shop_editor);
        TextView btn_shop_delete = window.findViewById(R.id.btn_shop_delete);
        TextView btn_shop_up = window.findViewById(R.id.btn_shop_up);
        TextView btn_shop_down = window.findViewById(R.id.btn_shop_down);
        // The shared dialog_order_edit layout also has up and down buttons, which are hidden here,
        // leaving only edit and delete.
        btn_shop_down.setVisibility(View.GONE);
        btn_shop_up.setVisibility(View.GONE);

        btn_shop_editor.setOnClickListener(v -> {
            // Passing id and content makes ClassifyAddActivity prefill the text and send the id,
            // turning the form into an edit of this category.
            startActivity(new Intent(mActivity, ClassifyAddActivity.class).putExtra("id", category.getCategory_id()).putExtra("content", category.getCategory_content()));
            editDialog.dismiss();
        });

        btn_shop_delete.setOnClickListener(v -> {
            // The warning says goods in the deleted category move to the warehouse; the
            // confirmation dialog itself is handed to deleteCategory so it can be dismissed after
            // the request succeeds.
            DialogUtil.showConfirmDialog(mActivity, "提示", "被删除分类中的商品将被下架到仓库", (di, i) -> deleteCategory(di, position, category.getCategory_id()));
        });

    }

    /**
     * Closing both dialogs and removing the row happen only in onNext, that is, after the server
     * has accepted the delete.
     */
    private void deleteCategory(DialogInterface dialog, int position, String id) {
        dialogShow();
        HttpService.deleteCategory(id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Tells other EventBus subscribers that goods data changed, since goods of
                        // the deleted category are moved; "-1" is passed as is.
                        EventBus.getDefault().post(new GoodsRefreshEvent("-1"));
                        dialog.dismiss();
                        editDialog.dismiss();
                        // Removes the row locally by the position captured when the popup opened,
                        // instead of reloading the whole list.
                        adapter.remove(position);
                    }
                });
    }
}
