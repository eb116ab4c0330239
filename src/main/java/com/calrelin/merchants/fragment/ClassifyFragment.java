/*
 * Builds a purchase-mall screen from a single goods request. getData fetches every goods item, and
 * setListData groups the items into categories in arrival order, marking each with the quantity
 * already in the locally stored cart; the left list then selects which category's goods the right
 * list shows. Plus, minus and a typed number each go through postCart, which sends the change,
 * writes the returned quantity into the item and the stored cart, and posts a CartEvent of type
 * "1". Incoming CartEvents of type "0" or "2" recount every item from the stored cart.
 */
package com.calrelin.merchants.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.GoodsDetailActivity;
import com.calrelin.merchants.activity.SearchActivity;
import com.calrelin.merchants.adapter.ClassifyAdapter;
import com.calrelin.merchants.adapter.ShopChooseAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.CartBean;
import com.calrelin.merchants.bean.CartEvent;
import com.calrelin.merchants.bean.MallCategory;
import com.calrelin.merchants.bean.MallGoods;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.SpManager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进货商城分类
 */
public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.classify_recycle_view)
    RecyclerView classifyRecycleView;
    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;
    @BindView(R.id.dialog_number_edit)
    LinearLayout dialogNumberEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_number)
    EditText etNumber;
    private ClassifyAdapter classifyAdapter;
    private ShopChooseAdapter shopChooseAdapter;
    /**
     * Grows only through setListData and is never cleared. The category click handler indexes it
     * with the adapter position, so it must stay in the same order as the data given to
     * classifyAdapter.
     */
    private List<MallCategory> mallCategoryList = new ArrayList<>();
    /**
     * Working copy of the cart read from SpManager. It is reloaded before each use, so it reflects
     * the stored cart at that moment.
     */
    private List<CartBean> cartBeanList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        rlBtnBack.setOnClickListener(v -> mActivity.finish());
        tvTitle.setText("进货商城");
        mActivity.dialogShow();
        // Registered here and unregistered in onDestroy; goodsRefreshListener receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        init();
        getData();
    }

    /**
     * 初始化
     */
    private void init() {
        etSearch.setOnClickListener(view -> {
            SearchActivity.EnterSearchActivity(mActivity, SearchActivity.MALL_CLASSIFY);
        });
        //类别
        classifyAdapter = new ClassifyAdapter(new ArrayList<>());
        classifyRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 取消条目在更新数据时的闪烁效果
        ((DefaultItemAnimator) classifyRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        classifyRecycleView.setAdapter(classifyAdapter);
        // Tapping category i shows its goods in the right list and marks it as chosen in the left
        // list; i indexes mallCategoryList directly.
        classifyAdapter.setOnItemClickListener((adapter, view, i) -> {
            shopChooseAdapter.setNewData(mallCategoryList.get(i).getMallGoodsList());
            classifyAdapter.classifyChoose(i);
        });
        //条目
        shopChooseAdapter = new ShopChooseAdapter(new ArrayList<>());
        shopRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 取消条目在更新数据时的闪烁效果
        ((DefaultItemAnimator) shopRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRecycleView.setAdapter(shopChooseAdapter);
        shopChooseAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            MallGoods mallGoods = (MallGoods) adapter.getItem(i);
            if (mallGoods == null)
                return;
            switch (view.getId()) {
                case R.id.iv_shop:
                    startActivity(new Intent(mActivity, GoodsDetailActivity.class)
                            .putExtra("good_id", mallGoods.getGoods_id()));
                    break;
                case R.id.tv_add:
                    // The type string is a signed quantity change: "1" adds one unit and "-1"
                    // removes one. The reply's CartBean carries the resulting count.
                    postCart(mallGoods,i,mallGoods.getGoods_id(),"1");
                    break;
                case R.id.tv_minus:
                    postCart(mallGoods,i,mallGoods.getGoods_id(),"-1");
                    break;
                case R.id.tv_number:
                    showNumberDialog(mallGoods,i);
                    break;
            }
        });
    }

    /**
     * 加载条目与分类
     */
    private void getData() {
        HttpService.getMallGoods().as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<List<MallGoods>>(mActivity) {
            @Override
            public void onNext(List<MallGoods> baseResp) {
                super.onNext(baseResp);
                setListData(baseResp);
            }
        });
    }

    /**
     * 将列表根据分类编号进行分类
     * 取得类别列表与每个类别中的物品列表
     */
    private void setListData(List<MallGoods> baseResp) {
        // Each fetched item gets the count from the first stored cart entry with the same goods
        // id; items not in the cart keep the count they arrived with.
        cartBeanList = SpManager.getCartsList();
        for (MallGoods mallGoods : baseResp) {
            //判断此商品是否已经添加过，并设置已选择的数量
            for (CartBean cartBean : cartBeanList) {
                if (cartBean.getGoods_id().equals(mallGoods.getGoods_id())) {
                    mallGoods.setChooseCount(cartBean.getGoods_num());
                    break;
                }
            }
            //判断此分类是否已在分类列表中
            boolean isInList = false;
            for (MallCategory mallCategory : mallCategoryList) {
                // Matching uses the item's own category_id, while a new category below takes its
                // id from the nested category object, so grouping relies on the two agreeing.
                if (mallGoods.getCategory_id().equals(mallCategory.getCategory_id())) {
                    mallCategory.getMallGoodsList().add(mallGoods);
                    isInList = true;
                    break;
                }
            }
            //如果不存在此分类
            if (!isInList) {
                // A new category is created the first time an id is seen, so categories appear in
                // the order their first item arrives. For example, items in categories A, B, A
                // give categories A then B, with A holding two items.
                MallCategory mallCategory = new MallCategory();
                mallCategory.setCategory_id(mallGoods.getCategory().getCategory_id());
                mallCategory.setCategory_content(mallGoods.getCategory().getCategory_content());
                List<MallGoods> mallGoodsList = new ArrayList<>();
                mallGoodsList.add(mallGoods);
                mallCategory.setMallGoodsList(mallGoodsList);
                mallCategoryList.add(mallCategory);
            }
        }
        classifyAdapter.setNewData(mallCategoryList);
        // When any categories exist, the first one is selected and its goods are shown; with an
        // empty response both lists stay empty.
        if (mallCategoryList.size() > 0) {
            classifyAdapter.classifyChoose(0);
            shopChooseAdapter.setNewData(mallCategoryList.get(0).getMallGoodsList());
        }
    }

    /**
     * 更新进货商城中各个物品的已加入购物车中的数量，并通知商品列表更新
     */
    private void setMallNumber() {
        cartBeanList = SpManager.getCartsList();
        //更新整个商城中各个物品的已加入购物车中的数量
        for (MallCategory mallCategory : classifyAdapter.getData()) {
            for (MallGoods mallGoods : mallCategory.getMallGoodsList()) {
                // The count is reset to 0 first, so an item removed from the cart shows 0. Unlike
                // setListData, this loop has no break, so with several entries for one goods id
                // the last one wins.
                mallGoods.setChooseCount(0);
                for (CartBean cartBean : cartBeanList) {
                    if (cartBean.getGoods_id().equals(mallGoods.getGoods_id())) {
                        mallGoods.setChooseCount(cartBean.getGoods_num());
                    }
                }
            }
        }
        // The whole right list is redrawn, because an item in any category may have changed.
        shopChooseAdapter.notifyDataSetChanged();
    }

    /**
     * 加入&移除购物车
     * @param mallGoods 商品
     * @param position 当前列表中的位置
     */
    private void postCart(MallGoods mallGoods,int position,String goods_id, String type) {
        HttpService.postCart(goods_id, type).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<CartBean>(mActivity) {
            @Override
            public void onNext(CartBean cartBean) {
                super.onNext(cartBean);
                // The stored cart is reloaded, and the entry with the same cart_id gets the
                // returned quantity. If no entry matches, the returned bean is added and marked as
                // chosen. The list is then saved back.
                cartBeanList = SpManager.getCartsList();
                mallGoods.setChooseCount(cartBean.getGoods_num());
                boolean isInList = false;
                for (CartBean storedBean : cartBeanList) {
                    if (storedBean.getCart_id().equals(cartBean.getCart_id())) {
                        storedBean.setGoods_num(cartBean.getGoods_num());
                        isInList = true;
                    }
                }
                if (!isInList) {
                    cartBean.setIs_choose(true);
                    cartBeanList.add(cartBean);
                }
                SpManager.setCartsList(cartBeanList);
                // Type "1" is not among the types goodsRefreshListener handles, so this post
                // notifies other subscribers without triggering a full recount here.
                EventBus.getDefault().post(new CartEvent("1"));
                // Only the tapped row is redrawn, so position must still point at mallGoods.
                // Hiding the number panel covers the case where the change came from
                // showNumberDialog.
                shopChooseAdapter.notifyItemChanged(position);
                dialogNumberEdit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 接收购物车变动事件并做出处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(CartEvent cartEvent) {
        // Types "0" and "2" trigger a full recount from the stored cart; any other type, including
        // the "1" this fragment posts, is ignored.
        if (cartEvent.getType().equals("2") || cartEvent.getType().equals("0")) {
            setMallNumber();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 弹出数字输入框
     */
    private void showNumberDialog(MallGoods mallGoods, int position) {
        dialogNumberEdit.setVisibility(View.VISIBLE);
        // Prefills the current count. tvCancel and tvSure get fresh listeners on each call, bound
        // to this item and position.
        etNumber.setText(mallGoods.getChooseCount() + "");
        tvCancel.setOnClickListener(view -> {
            dialogNumberEdit.setVisibility(View.GONE);
        });
        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
        BaseActivity.showKeyboard(etNumber);
        tvSure.setOnClickListener(view -> {
            mActivity.hideKeyboard();
            long number;
            try {
                number = Long.parseLong(etNumber.getText().toString());
            } catch (NumberFormatException e) {
                // An empty or non-numeric entry changes nothing, like an unchanged number below.
                dialogNumberEdit.setVisibility(View.GONE);
                return;
            }
            String type = "";
            // The typed total is turned into a signed difference from the current count. With a
            // count of 3, typing 5 sends "2" and typing 1 sends "-2", while typing 3 just closes
            // the panel without a request.
            if (number > mallGoods.getChooseCount()) {
                type = String.valueOf(number - mallGoods.getChooseCount());
            } else if (number < mallGoods.getChooseCount()) {
                type = "-" + (mallGoods.getChooseCount() - number);
            } else {
                dialogNumberEdit.setVisibility(View.GONE);
                return;
            }
            postCart(mallGoods, position, mallGoods.getGoods_id(), type);
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mall_classify;
    }
}
