/*
 * Adds or edits a goods category in one form. Without "id" and "content" extras it starts empty
 * and sends a null id; with them it prefills the text and sends that id. Pressing the button
 * rejects empty input with a toast, otherwise calls HttpService.editCategory and closes the screen
 * once the server answers, so ClassificationGoodsActivity reloads its list in onResume.
 */
package com.calrelin.merchants.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

/**
 * 新增商品分类
 */
public class ClassifyAddActivity extends BaseActivity {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    /**
     * Null when opened for a new category; it is sent as the request's id and decides which
     * success toast is shown.
     */
    private String id;
    private String content;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_classify_add;
    }

    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");
        content=getIntent().getStringExtra("content");
        setTitle("新增商品分类");
        editText.setText(content);

    }


    @Override
    protected void initDatas() {
        btnSure.setOnClickListener(v -> {
            // TextUtils.isEmpty refuses only null or zero-length text; input of just spaces
            // passes.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                toast("请输入商品分类");
                return;
            }
            editCategory();
        });
    }

    private void editCategory() {
        dialogShow();
        HttpService.editCategory(editText.getText().toString(),id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (TextUtils.isEmpty(id)) {
                            toast("新增成功");
                        } else {
                            toast("修改成功");
                        }
                        finish();
                    }
                });
    }
}
