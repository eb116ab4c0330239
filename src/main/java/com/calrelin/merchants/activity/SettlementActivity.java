/*
 * Shows a paged list of settlement orders with an order count and a total amount, for unsettled or
 * settled orders as chosen by the "type" intent extra. getData fetches one page for the current
 * type and page index. The adapter's load-more callback and the swipe refresh both go through it,
 * and a refresh first resets the page to 0. Each response either replaces or extends the list and
 * decides whether more pages remain.
 */
package com.calrelin.merchants.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.SettlementAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.SettlementBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

public class SettlementActivity extends BaseActivity {

  @BindView(R.id.tv_number) TextView tvNumber;
  @BindView(R.id.tv_settle_number) TextView tvSettleNumber;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_settle_money) TextView tvSettleMoney;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;

  private SettlementAdapter adapter;

  /**
   * Index of the next page to request. It starts at 0 and advances only after a full page arrives.
   */
  private int currentPage = 0;

  private int type;

  @Override protected void initView() {
    // A missing extra gives 0, which is the unsettled view. Any other value shows the settled
    // labels.
    type = getIntent().getIntExtra("type", 0);
    initUi();
  }

  @Override protected void initDatas() {
    dialogShow();
    initAdapter();
    getData();
  }

  private void initUi() {
    if (type == 0) {
      setTitle("未结算金额");
      tvSettleNumber.setText("未结算笔数");
      tvSettleMoney.setText("未结算金额");
    } else {
      setTitle("已结算金额");
      tvSettleNumber.setText("已结算笔数");
      tvSettleMoney.setText("已结算金额");
    }
  }

  private void initAdapter() {
    adapter = new SettlementAdapter(new ArrayList<>());
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    recyclerView.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this::getData, recyclerView);
    // Resetting to page 0 makes the next response replace the list instead of appending to it.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      currentPage = 0;
      getData();
    });
  }

  private void getData() {
    HttpService.getSettlement(type,currentPage)
        .as(RxLife.asOnMain(mActivity))
        .subscribe(new NetDefaultObservable<SettlementBean>(mActivity) {
          @Override public void onNext(SettlementBean bean) {
            super.onNext(bean);
            tvNumber.setText(bean.getCount());
            tvMoney.setText("¥" + bean.getSettlementMoney());
            if (currentPage == 0) {
              adapter.setNewData(bean.getOrder_list());
            } else {
              adapter.addData(bean.getOrder_list());
            }
            // A full page of 10 means more may exist. For example, 10 orders on page 0 move
            // currentPage to 1 for the next load, while 7 orders end paging. A total that is an
            // exact multiple of 10 costs one extra request that returns fewer.
            if (bean.getOrder_list().size() == 10) {
              currentPage++;
              adapter.loadMoreComplete();
            } else {
              adapter.loadMoreEnd();
            }

            // Stops the refresh spinner on both success and error. The null check covers the case
            // where unbinding has already cleared the field.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }

          @Override public void onError(Throwable throwable) {
            super.onError(throwable);
            // currentPage is left unchanged, so the next load-more asks for the same page again.
            adapter.loadMoreFail();
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
              swipeRefreshLayout.setRefreshing(false);
            }
          }
        });
  }

  @Override protected int setLayoutId() {
    return R.layout.activity_settlement;
  }
}
