/*
 * Shows one goods list whose status string comes from newInstance. It pages the list from
 * HttpService into a ShopAdapter, through pull-to-refresh and load-more. Each row's more button
 * opens a dialog to edit, delete, list or delist the item, and an edit mode lets several rows be
 * chosen and sent as one batch. Changes travel over EventBus: a finished operation posts a
 * GoodsRefreshEvent that makes lists of other statuses reload, and an edited GoodsBean replaces
 * the row at choosePosition. initView registers with EventBus and onDestroy unregisters.
 */
package com.calrelin.merchants.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.calrelin.merchants.R;
import com.calrelin.merchants.activity.ClassificationGoodsActivity;
import com.calrelin.merchants.activity.ShopEditActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.adapter.ShopAdapter;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.GoodsRefreshEvent;
import com.calrelin.merchants.net.bean.BaseBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CommonUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds a status value that decides what the server returns, which empty text shows and which
 * edit-mode flag and batch action apply.
 */
public class ShopListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    private String goodsStatus;

    @BindView(R.id.btn_add_shop)
    TextView btnAddShop; //添加商品

    @BindView(R.id.btn_goods_classify)
    TextView btnGoodsClassify; //分类管理

    @BindView(R.id.recycler_view)
    RecyclerView recycleView;

    @BindView(R.id.swipre_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private ShopAdapter shopAdapter;

    /**
     * Index of the next page to request. It returns to 0 on refresh and moves forward only after a
     * full page arrives.
     */
    private int currentPage;

    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;

    @BindView(R.id.btn_sure)
    TextView btnSure;

    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    /**
     * Adapter index of the row whose dialog was last opened, read later by goodsEditListener to
     * put the edited item back in place.
     */
    private int choosePosition;

    private AlertDialog editDialog;

    /**
     * Stores the status in the arguments bundle so initView can read it again when the fragment is
     * recreated.
     */
    public static ShopListFragment newInstance(String goodsStatus) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, goodsStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected void initView(View rootView) {

        // goodsStatus stays null without arguments, and the later equals calls on it would then
        // throw, so create this only through newInstance.
        if (getArguments() != null) {
            goodsStatus = getArguments().getString(ARG_PARAM1);
        }

        EventBus.getDefault().register(this);
        // The spinner shows during the first load and is cleared by either callback in
        // getShopData.
        swipeRefreshLayout.setRefreshing(true);
        // The adapter must exist before getShopData runs, because the response callbacks write
        // into it.
        currentPage = 0;
        initAdapter();
        getShopData();

        setEditClick();

    }

    /**
     * Builds the adapter with an empty list, whose empty view appears until data comes in. It also
     * wires the row child clicks, pull-to-refresh and the two header buttons.
     */
    private void initAdapter() {
        shopAdapter = new ShopAdapter(new ArrayList<>());
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(shopAdapter);

        DefaultItemAnimator animator = (DefaultItemAnimator) recycleView.getItemAnimator();
        // Turning off change animations lets the notifyItemChanged calls after a choose toggle
        // redraw a row without a cross-fade flicker.
        animator.setSupportsChangeAnimations(false);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_goods, recycleView, false);
        // Only the list with status "1" replaces the layout's default empty text.
        if (goodsStatus.equals("1")) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("目前暂无告罄商品");
        }
        shopAdapter.setEmptyView(emptyView);
        // The adapter calls getShopData when the user scrolls to the end, and that call requests
        // currentPage.
        shopAdapter.setOnLoadMoreListener(this::getShopData, recycleView);
        shopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsBean item = (GoodsBean) adapter.getItem(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.iv_shop:
                    // Tapping the image previews every photo from the goods_photo string, split
                    // into a list by CommonUtil, with no download button.
                    ImagePreview.getInstance()
                            .setContext(mActivity)
                            .setImageList(CommonUtil.stringToList(item.getGoods_photo()))
                            .setShowDownButton(false)
                            .start();
                    break;
                case R.id.btn_more:
                    showGoodsEditDialog(item, position);
                    break;
                case R.id.btn_choose:
                    // Flips the row's choice, checks again whether all rows are now chosen so the
                    // check-all control matches, then redraws only that row.
                    item.setIs_choose(!item.is_choose());
                    isChooseAll();
                    shopAdapter.notifyItemChanged(position);
                    break;
            }
        });

        // A refresh restarts from page 0, and getShopData's page-0 branch then replaces the list
        // rather than appending to it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPage = 0;
            getShopData();
        });

        //添加商品
        btnAddShop.setOnClickListener(v -> ShopEditActivity.EnterShopEditActivity(mActivity));

        //分类管理
        btnGoodsClassify.setOnClickListener(v -> startActivity(new Intent(mActivity, ClassificationGoodsActivity.class)));
    }

    //获取
    private void getShopData() {
        // Copies the page into a local so the callback uses the page that was requested, not
        // whatever currentPage holds when the reply arrives.
        final int page = currentPage;
        // RxLife.asOnMain ties the request to the activity's lifecycle and delivers the results on
        // the main thread.
        HttpService.getShopList(String.valueOf(page), goodsStatus)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<GoodsBean>>(mActivity) {
                    @Override
                    public void onNext(List<GoodsBean> list) {
                        super.onNext(list);

                        // Page 0 replaces the data, later pages append to it. The page is the one
                        // this request asked for, as a refresh may have reset currentPage meanwhile.
                        if (page == 0) {
                            shopAdapter.setNewData(list);
                        } else {
                            shopAdapter.addData(list);
                        }

                        // Ten items is taken as a full page, so there may be more. For example, 10
                        // items on page 0 set currentPage to 1 and re-arm load-more, while 7 items
                        // end it.
                        if (list.size() == 10) {
                            currentPage = page + 1;
                            shopAdapter.loadMoreComplete();
                        } else {
                            shopAdapter.loadMoreEnd();
                        }

                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page counter is left as it was, so the next load-more or retry asks
                        // for the same page again.
                        shopAdapter.loadMoreFail();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 商品状态操作
     */
    private void oprationGoods(String type, String goods_ids, int position) {
        if (editDialog != null) editDialog.dismiss();
        mActivity.dialogShow();
        HttpService.getOprationGoods(type, goods_ids)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The event carries this list's own status. Lists of any other status
                        // react to it through goodsRefreshListener.
                        EventBus.getDefault().post(new GoodsRefreshEvent(goodsStatus));
                    }
                });
    }

    /**
     * 商品列表改变，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(GoodsRefreshEvent event) {
        // Reloads from page 0 only when the event's type is different from this list's status. An
        // event carrying this list's own status is ignored here.
        if (!goodsStatus.equals(event.getType())) {
            currentPage = 0;
            getShopData();
        }
    }

    /**
     * 商品信息编辑完成，局部刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsEditListener(GoodsBean bean) {
        // Replaces the row in place only for lists "0" and "2", and only when the edited bean's
        // index_status matches this list and its goods_status did not change. Any other edit
        // leaves the row as it is.
        if (goodsStatus.equals("0")
                && bean.getIndex_status().equals("0")
                && bean.getOld_goods_status().equals(bean.getGoods_status())) {
            // Uses the position saved when the dialog opened, so the list must not have been
            // reordered or reloaded since then.
            shopAdapter.setData(choosePosition, bean);
        } else if (goodsStatus.equals("2")
                && bean.getIndex_status().equals("2")
                && bean.getOld_goods_status().equals(bean.getGoods_status())) {
            shopAdapter.setData(choosePosition, bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 编辑框
     */
    private void showGoodsEditDialog(GoodsBean bean, int position) {
        // Shows the dialog before setting the content view and gravity on its window, and the
        // dialog layout is set on that window.
        editDialog = new AlertDialog.Builder(mActivity).create();
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(R.layout.dialog_order_edit);
        window.setGravity(Gravity.CENTER);

        TextView to_editor = window.findViewById(R.id.btn_shop_editor); //编辑
        TextView to_delete = window.findViewById(R.id.btn_shop_delete); //删除
        TextView to_up = window.findViewById(R.id.btn_shop_up); //售卖/上架
        TextView to_down = window.findViewById(R.id.btn_shop_down); //下架

        //售卖状态下只能下架，下架状态下只能售卖
        if (bean.getGoods_status().equals("2")) {
            to_up.setVisibility(View.VISIBLE);
            to_down.setVisibility(View.GONE);
        } else {
            to_up.setVisibility(View.GONE);
            to_down.setVisibility(View.VISIBLE);
        }

        choosePosition = position;
        to_editor.setOnClickListener(v -> {
            // Opens the editor with this list's status. Saving there comes back through
            // goodsEditListener, which uses choosePosition.
            ShopEditActivity.EnterShopEditActivity(mActivity, bean, goodsStatus);
            editDialog.dismiss();
        });
        to_delete.setOnClickListener(v -> oprationGoods("3", bean.getGoods_id(), position));
        to_up.setOnClickListener(v -> oprationGoods("1", bean.getGoods_id(), position));
        to_down.setOnClickListener(v -> oprationGoods("2", bean.getGoods_id(), position));
    }

    //设置编辑模式
    public void editGoods() {
        if (shopAdapter == null) return;
        if (goodsStatus.equals("0")) {
            shopAdapter.setIs_edit(ShopManagerActivity.saleEdit);
            if (ShopManagerActivity.saleEdit) {
                if (llEdit != null)
                    llEdit.setVisibility(View.VISIBLE);
                btnSure.setText("下架");
            } else {
                // Clears every row's choice on leaving edit mode, so old choices do not come back
                // the next time it is entered.
                setUnChoose();
                if (llEdit != null)
                    llEdit.setVisibility(View.GONE);
            }
        }
        if (goodsStatus.equals("2")) {
            shopAdapter.setIs_edit(ShopManagerActivity.warehouseEdit);
            if (ShopManagerActivity.warehouseEdit) {
                if (llEdit != null)
                    llEdit.setVisibility(View.VISIBLE);
                btnSure.setText("上架");
            } else {
                setUnChoose();
                if (llEdit != null)
                    llEdit.setVisibility(View.GONE);
            }
        }
    }

    //设置为不选状态
    private void setUnChoose() {
        if (shopAdapter == null) return;
        // Clears only the flags. Rows are redrawn when the caller or the adapter next refreshes
        // them.
        for (GoodsBean bean : shopAdapter.getData()) {
            bean.setIs_choose(false);
        }
    }

    //全选
    private void setChooseAll() {
        // Toggles the check-all control first, then copies its new state to every row and redraws
        // the whole list.
        tvCheckAll.setSelected(!tvCheckAll.isSelected());
        if (shopAdapter != null) {
            for (GoodsBean bean : shopAdapter.getData()) {
                bean.setIs_choose(tvCheckAll.isSelected());
            }
            shopAdapter.notifyDataSetChanged();
        }
    }

    //是否全选
    private void isChooseAll() {
        // Starts true and drops to false at the first row that is not chosen, so an empty list
        // counts as fully chosen.
        boolean flag = true;
        if (shopAdapter != null) {
            for (GoodsBean bean : shopAdapter.getData()) {
                if (!bean.is_choose()) {
                    flag = false;
                    break;
                }
            }
        }
        tvCheckAll.setSelected(flag);
    }

    /**
     * Joins the items' goods ids with commas, for example ids 5 and 8 give "5,8". A null or empty
     * list prints a message and returns an empty string.
     */
    public String listToString(List<GoodsBean> list) {
        if (list == null || list.size() == 0) {
            System.out.println("list内容为空！");
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean hasItem = false;

        for (GoodsBean item : list) {
            if (hasItem) {
                result.append(",");
            } else {
                hasItem = true;
            }
            result.append(item.getGoods_id());
        }
        return result.toString();
    }

    //编辑状态的点击事件
    private void setEditClick() {
        //全选
        tvCheckAll.setOnClickListener(view -> setChooseAll());
        //批量下架/上架事件
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers the chosen rows in adapter order and sends them as one batch: list "0"
                // sends type "2" and list "2" sends type "1". The position argument is a
                // placeholder 0.
                List<GoodsBean> lists = new ArrayList<>();
                if (shopAdapter != null) {
                    for (GoodsBean bean : shopAdapter.getData()) {
                        if (bean.is_choose()) {
                            lists.add(bean);
                        }
                    }
                }

                if (goodsStatus.equals("0")) {
                    oprationGoods("2", listToString(lists), 0);
                }

                if (goodsStatus.equals("2")) {
                    oprationGoods("1", listToString(lists), 0);
                }
            }
        });
    }
}
