/*
 * One search screen with four modes chosen by the "type" extra: shop goods with edit and status
 * actions, mall goods added to the cart, orders with pay, cancel and refund actions, and image
 * search for choosing cover or shop images. initView reads the mode, builds the matching adapter
 * and hint. initDatas makes each keystroke or the search key reset currentPage to 0 and call
 * getData, which sends to the mode's fetcher. All fetchers share currentPage and the request
 * counter, replacing the list on page 0 and appending later pages. EventBus links the screen to
 * payment results and goods edits and refreshes between registration in initView and release in
 * onDestroy.
 */
package com.calrelin.merchants.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.Interface.OnPayWay;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ImageSearchAdapter;
import com.calrelin.merchants.adapter.OrderAdapter;
import com.calrelin.merchants.adapter.ShopAdapter;
import com.calrelin.merchants.adapter.ShopChooseAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.CartEvent;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.GoodsRefreshEvent;
import com.calrelin.merchants.bean.ImageSearchBean;
import com.calrelin.merchants.bean.MallGoods;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.bean.PayBean;
import com.calrelin.merchants.bean.PayEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.DialogUtil;
import com.calrelin.merchants.util.PayUtils;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    /**
     * Mode values passed as the type extra; the for-result launcher also uses them as request
     * codes, so each must stay distinct.
     */
    public static final int MALL_CLASSIFY = 10002;
    public static final int SHOP_MANAGER = 10001;
    public static final int ORDER_MANAGER = 10003;
    public static final int SHOP_COVER = 10004;
    public static final int SHOP_IMAGE = 10005;

    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Mode from the intent, 0 when absent; 0 matches no case, so no hint, adapter or fetch is set
     * up.
     */
    private int type;
    /**
     * editDialog is the goods action dialog that oprationGoods dismisses; payDlg is kept so
     * payResult can close it once status 21 arrives.
     */
    private AlertDialog editDialog, payDlg;
    private ImageSearchAdapter imageSearchAdapter;
    private OrderAdapter orderAdapter;
    private ShopChooseAdapter shopChooseAdapter;
    private ShopAdapter shopAdapter;
    private List<CartBean> cartBeanList = new ArrayList<>();
    /**
     * Set from the repay reply; payResult opens this order's detail only when it is non-empty.
     */
    private String payOrderId;
    /**
     * Row of the goods last opened in the action dialog; goodsEditListener writes the edited goods
     * back into this row.
     */
    private int choosePosition;
    /**
     * Next page to request in the paged modes; a new search resets it to 0, and only a full page
     * or a have-more reply advances it.
     */
    int currentPage = 0;
    /**
     * Adapter positions of the chosen images in image mode; the save button turns them into
     * preview URLs.
     */
    private List<Integer> choosePositionList = new ArrayList<>();
    // Counts the search requests; a reply whose number is not the latest is dropped.
    private int request;


    public static void EnterSearchActivity(Activity activity, int searchType) {
        activity.startActivity(new Intent(activity, SearchActivity.class)
                .putExtra("type", searchType));
    }

    /**
     * The mode doubles as request code, so the caller's onActivityResult receives e.g. SHOP_COVER
     * (10004) together with the image_list extra.
     */
    public static void EnterSearchActivityForResult(Activity activity, int searchType) {
        activity.startActivityForResult(new Intent(activity, SearchActivity.class)
                .putExtra("type", searchType), searchType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initView() {
        // Registration comes before any request can post events back to this screen; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        setTitle("搜索");
        // initAdapter switches on type, so it must run after type is read.
        initAdapter();
        switch (type) {
            case SHOP_MANAGER:
                etSearch.setHint("搜索商品");
                break;
            case MALL_CLASSIFY:
                etSearch.setHint("搜索菜品");
                break;
            case ORDER_MANAGER:
                etSearch.setHint("搜索订单");
                break;
            case SHOP_COVER:
            case SHOP_IMAGE:
                setTitleRight("保存");
                etSearch.setHint("图片搜索");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing chosen the screen closes without setResult, so the caller
                        // gets the default canceled result.
                        if (choosePositionList.size() == 0) {
                            finish();
                        } else {
                            ArrayList<String> chooseList = new ArrayList<>();
                            for (Integer integer : choosePositionList) {
                                // Positions index the current adapter data; a new search clears
                                // them with the list.
                                String url = imageSearchAdapter.getItem(integer).getPreviewUrl();
                                chooseList.add(url);
                            }
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("image_list", chooseList);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                });
                break;
        }
    }

    @Override
    protected void initDatas() {
        // The keyboard's search key reloads from page 0 and consumes the event; other actions
        // return false for default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 0;
                getData();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke, so each character sends a request; only the reply to
                // the last one sent is used, whatever order they arrive in.
                currentPage = 0;
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends to the fetcher for the current mode; shop load-more also comes through here, so
     * currentPage decides between reload and append.
     */
    private void getData() {
        switch (type) {
            case SHOP_MANAGER:
                getShopData();
                break;
            case MALL_CLASSIFY:
                getMallData();
                break;
            case ORDER_MANAGER:
                getOrderData();
                break;
            case SHOP_COVER:
            case SHOP_IMAGE:
                getImageData();
        }
    }

    private void initAdapter() {
        // A linear layout is set first; image mode replaces it with a grid below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //避免刷新闪烁
        switch (type) {
            case SHOP_MANAGER:
                initShopAdapter();
                break;
            case MALL_CLASSIFY:
                initMallAdapter();
                break;
            case ORDER_MANAGER:
                initOrderAdapter();
                break;
            case SHOP_COVER:
            case SHOP_IMAGE:
                // Three images per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setPadding((int) mActivity.getResources().getDimension(R.dimen.dimen_15), 0,
                        0, 0);
                ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //避免刷新闪烁
                initImageAdapter();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayEvent event) {
        if (event.getStatus() == 21) { //支付成功
            if (payDlg != null) {
                payDlg.dismiss();
            }
            if (!TextUtils.isEmpty(payOrderId)) {
                OrderDetailActivity.EnterOrderDetailActivity(mActivity, payOrderId);
                startActivity(new Intent(mActivity, PaySuccessActivity.class));
            }
        }
        if (event.getStatus() == 22) {
            mActivity.toast("支付失败");
        }
    }

    private void initShopAdapter() {
        shopAdapter = new ShopAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setEmptyView(R.layout.layout_empty_goods, recyclerView);
        // Load-more sends the currentPage already advanced by the previous full page.
        shopAdapter.setOnLoadMoreListener(() -> {
            getData();
        }, recyclerView);
        // Any child view of a row opens the action dialog; rows with no item are skipped.
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = (GoodsBean) adapter.getItem(position);
            if (goodsBean == null) return;
            showGoodsEditDialog(goodsBean, position);
        });
    }

    //商品
    private void getShopData() {
        final int sent = ++request;
        HttpService.searchShopList(String.valueOf(currentPage), etSearch.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<GoodsBean>>(mActivity) {
                    @Override
                    public void onNext(List<GoodsBean> list) {
                        super.onNext(list);
                        // A newer search was sent meanwhile, so this reply is stale and is dropped
                        // before it can touch the list or currentPage.
                        if (sent != request) return;
                        // Page 0 means a fresh search and replaces the list; later pages append.
                        if (currentPage == 0) {
                            shopAdapter.setNewData(list);
                        } else {
                            shopAdapter.addData(list);
                        }
                        // A full page of 10 means more may exist: 10 rows on page 0 set
                        // currentPage to 1 for the next load-more, while 7 rows end loading; with
                        // exactly 10 rows in total the next page returns 0 and ends it.
                        if (list.size() == 10) {
                            currentPage++;
                            shopAdapter.loadMoreComplete();
                        } else {
                            shopAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more as failed so the footer leaves its loading state.
                        shopAdapter.loadMoreFail();
                    }
                });
    }

    private void showGoodsEditDialog(GoodsBean goodsBean, int position) {
        // A new dialog is built on each tap; editDialog always points to the latest one.
        editDialog = new AlertDialog.Builder(mActivity).create();
        // The ColorDrawable with no color is transparent, so only the custom layout shows.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The dialog is shown before its window content is replaced, so the custom layout is not
        // overwritten when the dialog builds its own content.
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(R.layout.dialog_order_edit);
        window.setGravity(Gravity.CENTER);
        TextView btnEdit = window.findViewById(R.id.btn_shop_editor);
        TextView btnDelete = window.findViewById(R.id.btn_shop_delete);
        TextView btnSoldOut = window.findViewById(R.id.btn_shop_up);
        TextView btnSale = window.findViewById(R.id.btn_shop_down);
        //按商品状态只显示上架或下架按钮之一
        if (goodsBean.getGoods_status().equals("2")) {
            btnSoldOut.setVisibility(View.VISIBLE);
            btnSale.setVisibility(View.GONE);
        } else {
            btnSoldOut.setVisibility(View.GONE);
            btnSale.setVisibility(View.VISIBLE);
        }
        // Stored so an edit result that arrives later through EventBus can replace this row.
        this.choosePosition = position;
        btnEdit.setOnClickListener(v -> {
            ShopEditActivity.EnterShopEditActivity(mActivity, goodsBean, "-2");
            editDialog.dismiss();
        });
        // Each action button sends its own operation code with the goods id; oprationGoods closes
        // the dialog.
        btnDelete.setOnClickListener(v -> {
            oprationGoods("3", goodsBean.getGoods_id(), position);
        });
        btnSoldOut.setOnClickListener(v -> {
            oprationGoods("1", goodsBean.getGoods_id(), position);
        });
        btnSale.setOnClickListener(v -> {
            oprationGoods("2", goodsBean.getGoods_id(), position);
        });
    }

    /**
     * Inside this method the parameter type hides the mode field.
     */
    private void oprationGoods(String type, String goodsId, int position) {
        editDialog.dismiss();
        mActivity.dialogShow();
        HttpService.getOprationGoods(type, goodsId).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // This screen is subscribed too, so the "-1" event makes
                        // goodsRefreshListener reload the search from page 0, and other
                        // subscribers also get it.
                        EventBus.getDefault().post(new GoodsRefreshEvent("-1"));
                        shopAdapter.getItem(position).setGoods_status("1"); //操作后改变item状态
                        shopAdapter.notifyItemChanged(position);
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(GoodsRefreshEvent event) { //刷新商品列表
        if (!event.getType().equals("-2")) {
            currentPage = 0;
            getShopData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsEditListener(GoodsBean goodsBean) { //编辑商品成功接收
        // Posting "-2" lets other subscribers refresh while this screen's own refresh listener
        // ignores it.
        EventBus.getDefault().post(new GoodsRefreshEvent("-2"));
        shopAdapter.setData(choosePosition, goodsBean);
    }


    //商城
    private void initMallAdapter() {
        // Mall search is not paged: there is no load-more listener and each reply replaces the
        // whole list.
        shopChooseAdapter = new ShopChooseAdapter(new ArrayList<>());
        recyclerView.setAdapter(shopChooseAdapter);
        shopChooseAdapter.setEmptyView(R.layout.layout_shop_empty, recyclerView);
        // tv_add sends "1" and tv_minus sends "-1" to postCart; other child views do nothing.
        shopChooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MallGoods mallGoods = (MallGoods) adapter.getItem(position);
            if(mallGoods==null) return;
            switch (view.getId()) {
                case R.id.tv_add:
                    postCart(mallGoods, position, mallGoods.getGoods_id(), "1");
                    break;
                case R.id.tv_minus:
                    postCart(mallGoods, position, mallGoods.getGoods_id(), "-1");
                    break;
            }
        });
        shopChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MallGoods mallGoods = (MallGoods) adapter.getItem(position);
                if(mallGoods==null) return;
                startActivity(new Intent(mActivity, GoodsDetailActivity.class)
                        .putExtra("good_id", mallGoods.getGoods_id()));
            }
        });
    }

    private void getMallData() {
        final int sent = ++request;
        // Only the query text is sent; currentPage plays no part in mall search.
        HttpService.searchMallGoods(etSearch.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<MallGoods>>(mActivity) {
                    @Override
                    public void onNext(List<MallGoods> list) {
                        super.onNext(list);
                        if (sent != request) return;
                        setListData(list);
                    }
                });
    }

    /**
     * Copies the chosen count from the saved cart onto each result by goods id before display; the
     * first matching cart entry wins, and results with no cart entry keep their own count.
     */
    private void setListData(List<MallGoods> list) {
        cartBeanList = SpManager.getCartsList();
        for (MallGoods mallGoods : list) {
            for (CartBean cartBean : cartBeanList) {
                if (cartBean.getGoods_id().equals(mallGoods.getGoods_id())) {
                    mallGoods.setChooseCount(cartBean.getGoods_num());
                    break;
                }
            }
        }
        shopChooseAdapter.setNewData(list);
    }

    /**
     * mallGoods is the captured object, so its count is updated even if rows moved; position is
     * only used to redraw.
     */
    private void postCart(MallGoods mallGoods, int position, String goods_id, String goods_num) {
        mActivity.dialogShow();
        HttpService.postCart(goods_id, goods_num).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<CartBean>(mActivity) {
                    @Override
                    public void onNext(CartBean bean) {
                        super.onNext(bean);
                        // The saved cart is reloaded, patched with the reply and saved again, then
                        // CartEvent tells other screens the cart changed.
                        cartBeanList = SpManager.getCartsList();
                        //更新商品已选数量
                        mallGoods.setChooseCount(bean.getGoods_num());
                        boolean isAdd = false;
                        // The loop does not stop at a match, so every entry with that cart id gets
                        // the new count; with no match the reply is added as a new chosen entry.
                        for (CartBean cartBean : cartBeanList) {
                            if (cartBean.getCart_id().equals(bean.getCart_id())) {
                                isAdd = true;
                                cartBean.setGoods_num(bean.getGoods_num());
                            }
                        }
                        if (!isAdd) {
                            bean.setIs_choose(true);
                            cartBeanList.add(bean);
                        }
                        SpManager.setCartsList(cartBeanList);
                        EventBus.getDefault().post(new CartEvent("0"));
                        shopChooseAdapter.notifyItemChanged(position);
                    }

                });
    }


    //订单
    private void initOrderAdapter() {
        orderAdapter = new OrderAdapter(new ArrayList<>(), "2");
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(R.layout.layout_empty_order, recyclerView);
        // Load-more calls getOrderData directly, using currentPage as advanced by the last full
        // page.
        orderAdapter.setOnLoadMoreListener(() -> {
            getOrderData();
        }, recyclerView);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderBean orderBean = (OrderBean) adapter.getItem(position);
            OrderDetailActivity.EnterOrderDetailActivity(mActivity, orderBean.getOrder_id());
        });

        //各种点击事件
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean orderBean = (OrderBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btn_call: //呼叫客服
                    // The number comes from saved settings; ACTION_DIAL opens the dialer with it
                    // filled in and places no call by itself.
                    String number = SpManager.getInstance().getService_tel();
                    DialogUtil.showConfirmDialog(mActivity, "客服", "拨打电话：" + number, (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + number);
                        intent.setData(data);
                        startActivity(intent);
                    });
                    break;
                case R.id.btn_cancel: //取消订单
                    cancelOrder(orderBean.getOrder_id());
                    break;
                case R.id.btn_pay: //重新支付
                    String order_no = orderBean.getOrder_no();
                    rePay(order_no);
                    break;
                case R.id.btn_deal: //申请退款
                    // After a successful refund request the order detail opens and the search
                    // reloads from page 0 so the row shows its new state.
                    DialogUtil.showRefuseDialog(mActivity, orderBean.getOrder_id(), new DialogUtil.OnRefundListener() {
                        @Override
                        public void onSuccess(int status) {
                            OrderDetailActivity.EnterOrderDetailActivity(mActivity, orderBean.getOrder_id());
                            currentPage = 0;
                            getOrderData();
                        }
                    });
            }
        });
    }

    private void rePay(String order_no) {
        // The dialog returns the chosen pay type; type "1" goes to PayUtils.alipay with the
        // reply's sign data, any other type to PayUtils.wxpay with the whole reply. The outcome
        // arrives later as a PayEvent, which payResult handles using payDlg and payOrderId set
        // here.
        payDlg = DialogUtil.showPay(mActivity, new OnPayWay() {
            @Override
            public void onClick(AlertDialog dialog, String type) {
                HttpService.rePay(type, order_no).as(RxLife.asOnMain(mActivity))
                        .subscribe(new NetDefaultObservable<PayBean>(mActivity) {
                            @Override
                            public void onNext(PayBean bean) {
                                super.onNext(bean);
                                payOrderId = bean.getOrder_id();
                                if (type.equals("1")) {
                                    PayUtils.alipay(mActivity, bean.getSign_data());
                                } else {
                                    PayUtils.wxpay(mActivity, bean);
                                }
                            }
                        });
            }
        });
    }

    private void cancelOrder(String order_id) {
        mActivity.dialogShow();
        HttpService.cancelOrder(order_id).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // The row is found again by its order id, as the list may have changed
                        // while the request ran.
                        int position = orderAdapter.positionOf(order_id);
                        if (position >= 0) {
                            // Only the local row is marked with status "7" and redrawn; the list
                            // is not fetched again.
                            orderAdapter.getItem(position).setOrder_status("7");
                            orderAdapter.notifyItemChanged(position);
                        }
                    }

                });
    }

    final void getOrderData() {
        // Same paging as shop search: a full page holds 10 rows, and a stale reply is dropped by
        // its request number.
        final int sent = ++request;
        HttpService.searchOrderList(String.valueOf(currentPage), etSearch.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<OrderBean>>(mActivity) {
                    @Override
                    public void onNext(List<OrderBean> list) {
                        super.onNext(list);
                        if (sent != request) return;
                        if (currentPage == 0) {
                            orderAdapter.setNewData(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                        if (list.size() == 10) {
                            currentPage++;
                            orderAdapter.loadMoreComplete();
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        orderAdapter.loadMoreFail();
                    }
                });
    }


    //图片
    private void initImageAdapter() {
        imageSearchAdapter = new ImageSearchAdapter(new ArrayList<>());
        recyclerView.setAdapter(imageSearchAdapter);
        // Load-more calls getImageData, which pages by the reply's have-more flag.
        imageSearchAdapter.setOnLoadMoreListener(() -> {
            getImageData();
        }, recyclerView);
        imageSearchAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // The chosen list is rebuilt from each item's flag before toggling, so it matches the
            // adapter even after pages were appended.
            choosePositionList.clear();
            for (int i = 0; i < adapter.getData().size(); i++) {
                ImageSearchBean.ItemsBean itemsBean = (ImageSearchBean.ItemsBean) adapter.getItem(i);
                if (itemsBean.isChoose()) {
                    choosePositionList.add(i);
                }
            }
            ImageSearchBean.ItemsBean itemsBean = (ImageSearchBean.ItemsBean) adapter.getItem(position);
            // Once the cap is reached only unchoosing is allowed; choosing another image shows a
            // toast and changes nothing.
            if (choosePositionList.size() == ShopEditActivity.MAXChooseCount && !itemsBean.isChoose()) {
                toast("最多选择" + ShopEditActivity.MAXChooseCount + "照片");
            } else {
                if (itemsBean.isChoose()) {
                    // Integer.valueOf makes remove delete the value position, not the element at
                    // index position.
                    choosePositionList.remove(Integer.valueOf(position));
                } else {
                    choosePositionList.add(position);
                }
                itemsBean.setChoose(!itemsBean.isChoose());
                imageSearchAdapter.notifyItemChanged(position);
            }
        }));
        // Tapping the image opens a full preview of its URL with no download button; choosing goes
        // through the child views.
        imageSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageSearchBean.ItemsBean itemsBean = (ImageSearchBean.ItemsBean) adapter.getItem(position);
            ImagePreview.getInstance()
                    .setContext(mActivity)
                    .setImage(itemsBean.getPreviewUrl())
                    .setShowDownButton(false)
                    .start();
        });
    }

    private void getImageData() {
        final int sent = ++request;
        HttpService.getImageSearch(String.valueOf(currentPage), etSearch.getText().toString()).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<ImageSearchBean>(mActivity) {
                    @Override
                    public void onNext(ImageSearchBean bean) {
                        super.onNext(bean);
                        if (sent != request) return;
                        if (currentPage == 0) {
                            // Positions of the old results mean nothing in the new list, so
                            // choices are dropped with it.
                            choosePositionList.clear();
                            imageSearchAdapter.setNewData(bean.getItems());
                        } else {
                            imageSearchAdapter.addData(bean.getItems());
                        }
                        // Image paging follows the reply's have-more flag rather than a row count.
                        if (bean.isHaveMore()) {
                            currentPage++;
                            imageSearchAdapter.loadMoreComplete();
                        } else {
                            imageSearchAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        imageSearchAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so EventBus stops delivering events to the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
