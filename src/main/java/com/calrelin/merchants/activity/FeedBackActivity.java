/*
 * Collects feedback text and up to nine images, then submits them in one request. The image grid's
 * data holds uploaded URLs plus, at its end, an empty string that acts as the add-image cell.
 * refreshImageList keeps that cell in place after every change. Tapping the add cell opens the
 * picker. The picked file passes through onActivityResult to postImage, which swaps the new URL in
 * for the add cell. Submitting requires text only; the images are joined by listToString, which
 * drops the empty placeholder.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.FeedbackAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActivity extends BaseActivity {

    private static final int REQUEST_IMAGE = 101;
    @BindView(R.id.et_feed_beack)
    EditText etFeedBeack;
    @BindView(R.id.recycler_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_feed_back)
    TextView btnFeedBack;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Starting data for the grid. After setAdapter, entries are read and changed through
     * feedbackAdapter.
     */
    private List<String> imageList = new ArrayList<>();
    private FeedbackAdapter feedbackAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
    }

    @Override
    protected void initDatas() {
        // The counter starts at zero before any typing.
        tvNumber.setText("0/200");
        setAdapter();
        // Must run after setAdapter, which creates feedbackAdapter. With no entries, it adds the
        // lone add cell.
        refreshImageList();
        btnFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is required; the images are optional.
                if (TextUtils.isEmpty(etFeedBeack.getText().toString())) {
                    toast("请输入问题");
                } else {
                    HttpService.feedBack(etFeedBeack.getText().toString(), listToString(imageList)).as(RxLife.asOnMain(mActivity))
                            .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                                @Override
                                public void onNext(BaseBean baseBean) {
                                    super.onNext(baseBean);
                                    // Shows the server's message, then closes the screen.
                                    toast(baseBean.getErrorMsg());
                                    finish();
                                }
                            });
                }
            }
        });

        etFeedBeack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count against 200; 37 characters shows "37/200".
                tvNumber.setText(etFeedBeack.getText().toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data == null) {
                return;
            }
            List<String> list = data.getStringArrayListExtra("select_result");
            // The picker runs in single mode, so only the first path is uploaded.
            postImage(new File(list.get(0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postImage(File file) {
        dialogShow();
        HttpService.postImageUrl(file).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<String>(mActivity) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Drops the trailing add cell, appends the URL, then lets refreshImageList
                        // decide whether to add the cell back. For example, eight images plus the
                        // add cell become nine images and no add cell.
                        feedbackAdapter.remove(feedbackAdapter.getData().size() - 1);
                        feedbackAdapter.addData(s);
                        refreshImageList();
                    }
                });
    }


    private void setAdapter() {
        feedbackAdapter = new FeedbackAdapter(imageList);
        // The grid has four columns.
        recycleView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        ((DefaultItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.setAdapter(feedbackAdapter);

        // A removal can bring the count back under nine, so refreshImageList puts the add cell
        // back. Deleting one of nine images leaves eight and appends the cell.
        feedbackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
            refreshImageList();
        });

        feedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty((String) adapter.getItem(position))) {//空项为添加图片
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(mActivity, REQUEST_IMAGE);
            } else {
                // Only real images are previewed. The add cell is appended at the end, so a tapped
                // image's position matches its index in this filtered list.
                List<String> list = new ArrayList<>();
                for (String s : feedbackAdapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        list.add(s);
                    }
                }
                ImagePreview
                        .getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(list)
                        .setShowDownButton(false)
                        .start();
            }
        });
    }

    /**
     * 刷新集合，控制哪个位置显示添加图片！
     */
    private void refreshImageList() {
        // The add cell goes in through the adapter, so the grid is told of it. An empty list gets
        // just the add cell.
        if (feedbackAdapter.getData().size() == 0)
            feedbackAdapter.addData("");
        // With one to eight entries, an add cell is appended unless the last entry already is one.
        // At nine entries none is added, which caps the grid at nine images.
        if (feedbackAdapter.getData().size() < 9 && feedbackAdapter.getData().size() > 0) {//最后一个显示添加图片
            if (!TextUtils.isEmpty(feedbackAdapter.getData().get(feedbackAdapter.getData().size() - 1)))
                feedbackAdapter.addData("");
        }
    }

    /**
     * Joins the entries with ';' and skips empty ones. For example, [a, b, ""] gives "a;b", and a
     * list holding only "" gives "".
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
            // 跳过添加图片用的空占位项
            if (TextUtils.isEmpty(o))
                continue;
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
