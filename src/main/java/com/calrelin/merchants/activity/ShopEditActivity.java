/*
 * Lets a merchant create or edit one goods record (name, category, unit, three prices, stock, a
 * cover image and a grid of gallery images) and sends it to the server. initDatas reads the
 * optional bean and status from the intent, builds the image grid and requests the categories.
 * setData fills the form and attaches the category and unit pickers, but only once the categories
 * arrive. Image picks come back through onActivityResult, are uploaded or used as returned, and
 * are added to the adapter; refreshImageList keeps an empty placeholder tile at the end of that
 * list while it holds fewer than nine entries. editGoods validates the form, joins the cover and
 * images with semicolons, saves them, posts the result over EventBus and finishes.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ShopAddAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CategoryBean;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.GoodsRefreshEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.GlideUtils;
import com.calrelin.merchants.util.MoneyTextWatcher;
import com.calrelin.merchants.widget.CustomProgress;
import com.calrelin.merchants.widget.TextAndEditView;
import com.calrelin.merchants.widget.TextAndTextView;
import com.calrelin.merchants.widget.pickerview.PvDialog;
import com.calrelin.merchants.widget.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class ShopEditActivity extends BaseActivity {
    @BindView(R.id.tt_shop_name)
    TextAndEditView ttShopName;
    @BindView(R.id.tt_shop_classification)
    TextAndTextView ttShopClassification;
    @BindView(R.id.tt_shop_unit)
    TextAndTextView ttShopUnit;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.et_original)
    EditText etOriginal;
    @BindView(R.id.et_sell)
    EditText etSell;
    @BindView(R.id.et_inventory)
    EditText etInventory;
    @BindView(R.id.btn_add_warehouse)
    TextView btnAddWarehouse;
    @BindView(R.id.btn_shelves)
    TextView btnShelves;
    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    private AlertDialog photoDialog, unitDialog;
    private ShopAddAdapter addAdapter;
    /**
     * Upper bound on how many images the next pick may return: 1 for the cover, or 9 minus the
     * current image count for the grid, e.g. 4 images allow 5 more.
     */
    public static int MAXChooseCount;
    private final static int REQUEST_IMAGE = 101;
    private final static int REQUEST_COVER = 102;
    private OptionsPickerView pickerView;
    private List<CategoryBean> categoryBeanList;
    private GoodsBean goodsBean = new GoodsBean();
    private boolean isEdit;//true已有 false添加
    /**
     * Cover image path or value, kept apart from the grid and written first into the
     * semicolon-joined photo string.
     */
    private String coverImage;
    private CustomProgress dialog;
    /**
     * Counts the finished gallery uploads of the current batch, so the progress dialog closes when
     * it reaches the batch size.
     */
    private int uploadedCount;
    /**
     * oldGoodsStatus is the bean's status on entry when editing; status is the value passed in the
     * intent, not the one chosen when saving.
     */
    private String oldGoodsStatus, status;

    /**
     * Opens the screen with no extras, so isEdit stays false and setData starts from an empty
     * GoodsBean.
     */
    public static void EnterShopEditActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, ShopEditActivity.class));
    }

    /**
     * Opens the screen for an existing bean; a non-empty status marks it as an edit, and editGoods
     * compares that status later.
     */
    public static void EnterShopEditActivity(Activity mActivity, GoodsBean goodsBean, String status) {
        mActivity.startActivity(new Intent(mActivity, ShopEditActivity.class)
                .putExtra("shop_bean", goodsBean).putExtra("status", status));
    }

    @Override
    protected void initView() {
        setTitle("商品管理");
    }

    @Override
    protected void initDatas() {
        // When no status is passed, the bean read here may be null; setData replaces a null bean
        // with a new one.
        if (getIntent() != null) {
            goodsBean = (GoodsBean) getIntent().getSerializableExtra("shop_bean");
            status = getIntent().getStringExtra("status");
            if (!TextUtils.isEmpty(status)) {
                oldGoodsStatus = goodsBean.getGoods_status();
                isEdit = true;
            } else {
                isEdit = false;
            }
        }
        // The adapter must exist before getCategory runs, because its response calls setData,
        // which fills the adapter.
        setAdapter();
        getCategory();
        // The two buttons differ only in the status string they save with: "2" for btnAddWarehouse
        // and "1" for btnShelves.
        btnAddWarehouse.setOnClickListener(v -> editGoods("2"));
        btnShelves.setOnClickListener(v -> editGoods("1"));
        etInventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps stock at four digits: typing a fifth digit, e.g. 12345, replaces the whole
                // text with 9999.
                if (etInventory.getText().toString().length() > 4) {
                    etInventory.setText("9999");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSell.addTextChangedListener(new MoneyTextWatcher(etSell));
        etCost.addTextChangedListener(new MoneyTextWatcher(etCost));
        etOriginal.addTextChangedListener(new MoneyTextWatcher(etOriginal));
        imageCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cover picks allow a single image, whether it comes from the album selector or
                // from SearchActivity.
                MAXChooseCount = 1;
                photoDialog = DialogUtil.showBottomChoose(mActivity, "相册", "图库",
                        view -> {
                            //相册
                            MultiImageSelector.create()
                                    .showCamera(true)
                                    .single()
                                    .start(mActivity, REQUEST_COVER);
                            photoDialog.dismiss();
                        }, view -> {
                            //图库
                            SearchActivity.EnterSearchActivityForResult(mActivity, SearchActivity.SHOP_COVER);
                            photoDialog.dismiss();
                        });
            }
        });
    }

    private void setAdapter() {
        addAdapter = new ShopAddAdapter(new ArrayList<>());
        // Three-column grid of image tiles; change animations are turned off so that a tile update
        // does not cross-fade.
        shopRecycleView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        ((DefaultItemAnimator) shopRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRecycleView.setAdapter(addAdapter);
        // A child click removes that tile, and refreshImageList then restores a placeholder if
        // needed, e.g. removing one of nine images leaves eight and adds an empty tile.
        addAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //删除
            adapter.remove(position);
            refreshImageList();
        });
        addAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击查看
            if (TextUtils.isEmpty((String) adapter.getItem(position))) {
                MAXChooseCount = 9 - getImageSize();
                //弹出popwindow
                photoDialog = DialogUtil.showBottomChoose(mActivity, "相册", "图库",
                        v -> {
                            //相册
                            MultiImageSelector.create()
                                    .showCamera(true)
                                    .count(MAXChooseCount)
                                    .multi()
                                    .start(mActivity, REQUEST_IMAGE);
                            photoDialog.dismiss();
                        }, v -> {
                            //图库
                            SearchActivity.EnterSearchActivityForResult(mActivity, SearchActivity.SHOP_IMAGE);
                            photoDialog.dismiss();
                        });
            } else {
                //查看图片
                List<String> stringList = new ArrayList<>();
                for (String s : addAdapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        stringList.add(s);
                    }
                }
                ImagePreview.getInstance().setContext(mActivity)
                        .setIndex(position)
                        .setImageList(stringList)
                        .setShowDownButton(false)
                        .start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning without data also skips super.onActivityResult.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // Each selected file is uploaded in its own request; uploadedCount is reset
                    // first so that postImage can tell when the whole batch is done.
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (dialog == null) {
                        dialog = CustomProgress.build(this, null);
                    }
                    dialog.show();
                    uploadedCount = 0;
                    for (int n = 0; n < path.size(); n++) {
                        postImage(path, n);
                    }
                    break;
                case SearchActivity.SHOP_IMAGE:
                    //图库
                    ArrayList<String> picList = data.getStringArrayListExtra("image_list");
                    // Empty placeholders are removed before appending so the new images follow the
                    // existing ones, and refreshImageList then adds one back at the end.
                    for (int i = 0; i < addAdapter.getData().size(); i++) {
                        if (TextUtils.isEmpty(addAdapter.getItem(i))) {
                            addAdapter.remove(i);
                        }
                    }
                    addAdapter.addData(picList);
                    refreshImageList();
                    break;
                case REQUEST_COVER:
                    // Album covers are local files and are uploaded first; coverImage is set only
                    // from the upload result in postCover.
                    postCover(data.getStringArrayListExtra("select_result").get(0));
                    //相册
                    break;

                case SearchActivity.SHOP_COVER:
                    ArrayList<String> photoList = data.getStringArrayListExtra("image_list");
                    // A SearchActivity result is used as the cover directly, with no upload.
                    coverImage = photoList.get(0);
                    GlideUtils.showImage(imageCover, coverImage);
                    break;
                default:

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs after the categories load, because it looks up the category name by id in
     * categoryBeanList.
     */
    private void setData() {
        if (goodsBean == null) {
            goodsBean = new GoodsBean();
        }
        List<String> stringList = new ArrayList<>();
        // Only a bean with a goods id fills the form; a new bean leaves the fields empty, and the
        // grid then holds just the placeholder.
        if (!TextUtils.isEmpty(goodsBean.getGoods_id())) {
            ttShopName.setTextRight(goodsBean.getGoods_name());
            for (CategoryBean categoryBean : categoryBeanList) {
                if (categoryBean.getCategory_id().equals(goodsBean.getCategory_id())) {
                    ttShopClassification.setTextRight(categoryBean.getCategory_content());
                }
            }
            ttShopUnit.setTextRight(goodsBean.getGoods_unit());
            etCost.setText(CalculateUtils.setDecimalPrice(goodsBean.getGoods_costprice()));
            etOriginal.setText(CalculateUtils.setDecimalPrice(goodsBean.getGoods_oldprice()));
            etSell.setText(CalculateUtils.setDecimalPrice(goodsBean.getGoods_price()));
            etInventory.setText(goodsBean.getGoods_remain());
            // Photos are stored as one semicolon-joined string whose first entry is the cover,
            // e.g. "c;a;b" gives cover c and grid a, b plus a placeholder.
            Collections.addAll(stringList, goodsBean.getGoods_photo().split(";"));
        }
        if (stringList.size() > 0) {
            coverImage = stringList.get(0);
            stringList.remove(0);
            GlideUtils.showImage(imageCover, coverImage);
        }
        addAdapter.setNewData(stringList);
        refreshImageList();
        // The pickers are attached only here, so tapping category or unit does nothing until the
        // category request succeeds.
        ttShopClassification.setOnClickListener(v -> showCategoryDialog());
        ttShopUnit.setOnClickListener(v -> showUnitDialog());
    }

    private void getCategory() {
        dialogShow();
        // Categories are fetched with argument "1"; RxLife delivers the result on the main thread
        // and ties the subscription to this activity's lifecycle.
        HttpService.getCategory("1").as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<List<CategoryBean>>(mActivity) {
            @Override
            public void onNext(List<CategoryBean> categoryBeans) {
                super.onNext(categoryBeans);
                categoryBeanList = categoryBeans;
                setData();
            }
        });
    }

    private void postCover(String url) {
        dialogShow();
        HttpService.postImageUrl(new File(url)).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<String>(mActivity) {
            @Override
            public void onNext(String s) {
                // The string returned by the server replaces the local path as the cover, so
                // editGoods sends the uploaded value.
                coverImage = s;
                GlideUtils.showImage(imageCover, s);
                dialogDissmiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialogDissmiss();
            }
        });
    }

    private void postImage(List<String> path, int n) {
        // One call per selected file; results are appended in the order the responses arrive,
        // which may differ from the selection order.
        HttpService.postImageUrl(new File(path.get(n))).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<String>(mActivity) {
            @Override
            public void onNext(String s) {
                // Removes placeholder tiles before appending so the new image goes after the
                // existing images; refreshImageList then adds the placeholder back.
                for (int i = 0; i < addAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(addAdapter.getItem(i))) {
                        addAdapter.remove(i);
                    }
                }
                addAdapter.addData(s);
                refreshImageList();
                uploadedCount++;
                // The dialog closes once every file in the batch has succeeded; a failure closes
                // it at once while the other uploads keep running.
                if (uploadedCount == path.size()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dialog.dismiss();
            }
        });
    }

    private void showCategoryDialog() {
        if (categoryBeanList == null) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        for (CategoryBean categoryBean : categoryBeanList) {
            stringList.add(categoryBean.getCategory_content());
        }
        // The picker lists category names in categoryBeanList order, so options1 indexes the same
        // list to get the id stored on the bean.
        pickerView = PvDialog.showPvOptions(mActivity, "请选择商品类别", 0, stringList, (options1, option2, option3, option4, v) -> {
            goodsBean.setCategory_id(categoryBeanList.get(options1).getCategory_id());
            ttShopClassification.setTextRight(categoryBeanList.get(options1).getCategory_content());
            pickerView.dismiss();
        });
    }

    /**
     * 刷新图片列表
     */
    private void refreshImageList() {
        // An empty list gets a placeholder. One to eight entries ending in an image get one
        // appended. At nine entries none is added, so the grid never shows more than nine tiles.
        if (addAdapter.getData().size() == 0) {
            addAdapter.addData("");
        }
        if ((addAdapter.getData().size() < 9 && addAdapter.getData().size() > 0) && !TextUtils.isEmpty(addAdapter.getData().get(addAdapter.getData().size() - 1))) {
            addAdapter.addData("");
        }
    }

    /**
     * 获取目前的图片数量
     */
    public int getImageSize() {
        // Subtracts the trailing placeholder when present, e.g. three images plus a placeholder
        // gives 3.
        if (TextUtils.isEmpty(addAdapter.getItem(addAdapter.getData().size() - 1))) {
            return addAdapter.getData().size() - 1;
        } else {
            return addAdapter.getData().size();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_edit;
    }

    /**
     * The checks stop at the first failure with a toast; fields copied onto the bean before that
     * failure stay set.
     */
    private void editGoods(String status) {
        if (!TextUtils.isEmpty(ttShopName.getTextRight())) {
            goodsBean.setGoods_name(ttShopName.getTextRight());
        } else {
            toast("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(ttShopClassification.getTextRight())) {
            toast("提示请添加商品分类");
            return;
        }
        if (TextUtils.isEmpty(ttShopName.getTextRight())) {
            toast("请选择商品分类");
            return;
        }
        if (!TextUtils.isEmpty(etOriginal.getText().toString())) {
            goodsBean.setGoods_oldprice(etOriginal.getText().toString());
        } else {
            toast("请输入原价");
            return;
        }
        if (!TextUtils.isEmpty(etSell.getText().toString())) {
            goodsBean.setGoods_price(etSell.getText().toString());
        } else {
            toast("请输入售价");
            return;
        }
        // Stock must be present and not zero, while cost price and unit are copied without checks.
        if (!(TextUtils.isEmpty(etInventory.getText().toString()) || Integer.parseInt(etInventory.getText().toString()) == 0)) {
            goodsBean.setGoods_remain(etInventory.getText().toString());
        } else {
            toast("请输入库存");
            return;
        }
        goodsBean.setGoods_costprice(etCost.getText().toString());
        goodsBean.setGoods_unit(ttShopUnit.getTextRight());
        List<String> stringList = new ArrayList<>();
        // A cover is required and must not consist only of digits.
        if (coverImage != null && !TextUtils.isDigitsOnly(coverImage)) {
            stringList.add(coverImage);
        } else {
            toast("请选择商品封面");
            return;
        }
        // The grid data still includes its trailing placeholder here; listToString drops the
        // resulting trailing semicolon, e.g. [c, a, ""] gives "c;a".
        stringList.addAll(addAdapter.getData());
        goodsBean.setGoods_photo(listToString(stringList));
        goodsBean.setGoods_status(status);
        if (!TextUtils.isEmpty(oldGoodsStatus)) {
            goodsBean.setOld_goods_status(oldGoodsStatus);
        }
        goodsBean.setGoods_type("2");
        HttpService.EditorGoods(goodsBean).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                // New goods always trigger a full refresh with GoodsRefreshEvent("-1").
                if (!isEdit) {
                    //刷新所有
                    EventBus.getDefault().post(new GoodsRefreshEvent("-1"));
                } else {
                    // Here the bare status is this method's parameter, set by the button pressed,
                    // while ShopEditActivity.this.status comes from the intent. An unchanged
                    // status, or an intent status of "-2", posts the edited bean itself instead of
                    // a full refresh.
                    if (((!TextUtils.isEmpty(oldGoodsStatus)) && oldGoodsStatus.equals(status)) || (!TextUtils.isEmpty(ShopEditActivity.this.status) && ShopEditActivity.this.status.equals("-2"))) {
                        //就原状态 直接刷新单个list
                        goodsBean.setIndex_status(ShopEditActivity.this.status);
                        EventBus.getDefault().post(goodsBean);
                    } else {
                        //刷新所有
                        EventBus.getDefault().post(new GoodsRefreshEvent("-1"));
                    }
                }
                finish();
            }
        });
    }

    /**
     * Joins the entries with semicolons and returns an empty string for a null or empty list; when
     * the joined text ends with a semicolon, for example because the last entry is empty, that
     * semicolon is removed.
     */
    public String listToString(List<String> list) {
        if (list == null || list.size() == 0) {
            System.out.println("list内容为空！");
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String s : list) {
            if (flag) {
                result.append(";");
            } else {
                flag = true;
            }
            result.append(s);
        }
        String str = result.toString();
        String keyword = str.substring(str.length() - 1);
        if (keyword.equals(";")) {
            String include = str.substring(0, str.length() - 1);
            return include;
        } else {
            return str;
        }
    }

    private void showUnitDialog() {
        unitDialog = new AlertDialog.Builder(mActivity).create();
        //让对话框显示出来，只有调用了show方法后下边设置的属性才起作用
        unitDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        unitDialog.show();
        Window dialogWindow = unitDialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_unit);
        dialogWindow.setGravity(Gravity.CENTER);
        // Each of the two buttons in dialog_unit sets a fixed unit string on ttShopUnit and closes
        // the dialog.
        TextView btnGram = dialogWindow.findViewById(R.id.btn_shop_editor);
        TextView btnKilogram = dialogWindow.findViewById(R.id.btn_shop_delete);
        btnGram.setOnClickListener(v -> {
            ttShopUnit.setTextRight("克/份");
            unitDialog.dismiss();
        });
        btnKilogram.setOnClickListener(v -> {
            ttShopUnit.setTextRight("千克/份");
            unitDialog.dismiss();
        });
    }
}
