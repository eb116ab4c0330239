/*
 * Shows the store's withdrawal history as a paged list with pull-to-refresh and load-more.
 * initDatas shows the dialog, sets up the adapter and loads page 0. getData requests currentPage,
 * replacing the list on page 0 and appending on later pages. A full page of 10 advances
 * currentPage, so the next load-more asks for the following page, and a shorter page ends paging.
 */
package com.calrelin.merchants.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.WithdrawAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private WithdrawAdapter adapter;
    /**
     * Next page to request, counting from zero; only a full page advances it, and a refresh resets
     * it to 0.
     */
    private int currentPage = 0;

    @Override
    protected void initView() {
        setTitle("提现记录");
    }

    @Override
    protected void initDatas() {
        dialogShow();
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new WithdrawAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> getData(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting the page before the request makes onNext replace the list instead of
            // appending to it.
            currentPage = 0;
            getData();
        });
    }

    private void getData() {
        HttpService.getWithdrawRecord(currentPage).as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<List<IncomeBillBean>>(mActivity) {
                    @Override
                    public void onNext(List<IncomeBillBean> list) {
                        super.onNext(list);
                        if (currentPage == 0) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Ten rows count as a full page: 10 rows on page 0 set currentPage to 1
                        // and keep load-more open, while 7 rows or an empty list mark the end.
                        if (list.size() == 10) {
                            currentPage++;
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        // Both the success and error paths stop a running pull-to-refresh spinner,
                        // so it does not keep spinning after a reply.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request leaves currentPage unchanged, so retrying load-more
                        // asks for the same page again.
                        adapter.loadMoreFail();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_record;
    }
}
