/*
 * Month-filtered bill list with pull-to-refresh and paging. The month string chooseTime and the
 * page index currentPage are shared by every path that loads data. A refresh or a new month from
 * the picker sets the page back to 0 before calling getData, while load-more calls getData with
 * the page left as it is. getData replaces the list for page 0 and appends otherwise. It moves to
 * the next page only when a full page of 10 rows came back. Only the reply to the latest request
 * is used, so a load-more still running when a refresh or a new month starts is dropped. Tapping
 * a row opens BillDetailActivity with that row.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.BillAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.BillBean;
import com.calrelin.merchants.bean.IncomeBillBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.DateTimeUtil;
import com.calrelin.merchants.widget.pickerview.PvDialog;
import com.calrelin.merchants.widget.pickerview.listener.OnTimeSelectListener;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 账单
 */
public class BillActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BillAdapter billAdapter;
    /**
     * Month sent to the server, always in "yyyy-MM" form, e.g. "2021-03".
     */
    private String chooseTime;//账单筛选月份
    /**
     * Rebuilt from chooseTime on each getData and passed to the picker as the month to preselect.
     */
    private Calendar chooseDate;
    /**
     * Zero-based page to request next; 0 means the next reply replaces the list.
     */
    private int currentPage = 0;
    /**
     * Counts the requests; a reply whose number is not the latest is dropped.
     */
    private int request;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        setTitle("账单");
        initAdapter();
    }

    @Override
    protected void initDatas() {
        // The label and the request use different formats of the same month: March 2021 shows as
        // "2021年3月" but is sent as "2021-03".
        tvTime.setText(DateTimeUtil.getCurrentDate("yyyy年M月"));
        chooseTime = DateTimeUtil.getCurrentDate("yyyy-MM");
        dialogShow();
        getData();
        // getData has already run and set chooseDate, so the picker never opens with an unset
        // preselection.
        setDateChoose(tvTime);
    }

    private void initAdapter() {
        billAdapter = new BillAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(billAdapter);

        billAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, recyclerView);

        billAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BillDetailActivity reads this row back with getSerializableExtra under the same
                // "bean" key.
                startActivity(new Intent(mActivity, BillDetailActivity.class).putExtra("bean", (IncomeBillBean) adapter.getItem(position)));
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the reply replace the list instead of appending to it.
                currentPage = 0;
                getData();
            }
        });
    }

    private void setDateChoose(TextView textView) {
        //选择时间
        Calendar fromDate = DateTimeUtil.StringToCalendar("2020-01", "yyyy-MM");
        // The end of the range is taken once, when the listener is set up, so the picker offers
        // January 2020 up to the month this screen was opened.
        Calendar endDate = Calendar.getInstance();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag array turns on only the first two columns, which together with the
                // month-level results fits a year-and-month picker.
                PvDialog.timePickDialog(
                        mActivity, fromDate, endDate, chooseDate, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                dialogShow();
                                chooseTime = DateTimeUtil.formatDateTime(date, "yyyy-MM");
                                // Page goes back to 0 before fetching so the new month's rows
                                // replace the old month's list.
                                currentPage = 0;
                                getData();
                                tvTime.setText(DateTimeUtil.formatDateTime(date, "yyyy年M月"));
                            }
                        }, new boolean[]{true, true, false, false, false, false});
            }
        });
    }

    private void getData() {
        // Keeps the picker's preselected month equal to the month being requested.
        chooseDate = DateTimeUtil.StringToCalendar(chooseTime, "yyyy-MM");
        final int sent = ++request;
        HttpService.getBillData(chooseTime, currentPage)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<BillBean>(mActivity) {
                    @Override
                    public void onNext(BillBean billBean) {
                        super.onNext(billBean);
                        if (sent != request) return;
                        // The totals line is rewritten from every reply used, including later pages,
                        // so it always shows the server's latest figures for the month.
                        tvDetail.setText("支付 ¥" + CalculateUtils.setDecimalPrice(billBean.getPayTotalMoney()) +
                                "   收入 ¥" + CalculateUtils.setDecimalPrice(billBean.getIncomeTotalMoney()));
                        // Page 0 replaces the list; any later page appends to it.
                        if (currentPage == 0) {
                            billAdapter.setNewData(billBean.getData());
                        } else {
                            billAdapter.addData(billBean.getData());
                        }
                        // Exactly 10 rows is read as "there may be more". For example, 10 rows on
                        // page 0 moves currentPage to 1 and keeps load-more on, while 7 rows ends
                        // loading. If the month has exactly 10 rows, the next request returns none
                        // and then ends.
                        if (billBean.getData().size() == 10) {
                            currentPage++;
                            billAdapter.loadMoreComplete();
                        } else {
                            //加载完毕
                            billAdapter.loadMoreEnd();
                        }
                        // Stops the pull-to-refresh spinner only if it is showing. The error path
                        // below does the same, so the spinner stops whether the request succeeds
                        // or fails.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //加载更多失败
                        billAdapter.loadMoreFail();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
