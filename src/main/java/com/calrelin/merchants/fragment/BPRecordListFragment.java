/*
 * Shows a paged list of IncomeBillBean records for one order type in a RecyclerView, with
 * pull-to-refresh and load-more. initView reads the type from the arguments set by newInstance,
 * shows the activity's dialog, wires the adapter and fetches page 0. Each later load-more or
 * refresh runs the same getData. That method reads currentPage to choose between replacing and
 * appending rows, and advances the page only after a full page arrives.
 */
package com.calrelin.merchants.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.BPRecordAdapter;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

public class BPRecordListFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private static final String ARG_PARAM1 = "param1";
    private String orderType;
    /**
     * Zero-based page index sent with each request; a refresh resets it to 0, and a full page of
     * 10 results moves it forward.
     */
    private int currentPage = 0;
    private BPRecordAdapter adapter;

    public BPRecordListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor, so the type travels in the arguments bundle and is
     * available again when the fragment is recreated.
     */
    public static BPRecordListFragment newInstance(String orderType) {
        BPRecordListFragment fragment = new BPRecordListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Without arguments orderType stays null and is still passed to the request.
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_PARAM1);
        }
        mActivity.dialogShow();
        initAdapter();
        getData();
    }

    private void initAdapter() {
        adapter = new BPRecordAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Load-more requests currentPage as it stands, which onNext has already advanced after the
        // last full page.
        adapter.setOnLoadMoreListener(() -> getData(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting before the fetch makes onNext replace the list rather than append to it.
            currentPage = 0;
            getData();
        });
    }

    private void getData() {
        HttpService.getBPRecord(orderType, currentPage).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<List<IncomeBillBean>>(mActivity) {
            @Override
            public void onNext(List<IncomeBillBean> list) {
                super.onNext(list);
                // Page 0 replaces the shown data, so a refresh drops old rows; later pages are
                // appended.
                if (currentPage == 0)
                    adapter.setNewData(list);
                else
                    adapter.addData(list);

                // Exactly 10 items counts as a full page, meaning more may follow; fewer,
                // including an empty list, ends load-more. With exactly 10 records on the server,
                // one more request returns an empty page and then ends.
                if (list.size() == 10) {
                    currentPage++;
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure currentPage is left unchanged, so a retried load-more asks for the
                // same page again.
                adapter.loadMoreFail();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_b_p_record_list;
    }
}
