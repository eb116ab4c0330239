/*
 * Shows one month of sales: a bar for each calendar day holding that day's summed order prices,
 * the month's order count and total, and the order list for one day. getBarData fetches the chosen
 * month, setData spreads the returned orders over every day of that month, and setBarchart draws
 * the bars. Tapping a bar shows that day's orders in the list below. chooseDate holds the month of
 * the latest request; setData reads it, and the date picker receives it as its selected date.
 */
package com.calrelin.merchants.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.StatisticalAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.ChartDataBean;
import com.calrelin.merchants.bean.OrderChartBean;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.CalculateUtils;
import com.calrelin.merchants.util.DateTimeUtil;
import com.calrelin.merchants.widget.chart.BarChartManager;
import com.calrelin.merchants.widget.pickerview.PvDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class StatisticalActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bar_chart)
    BarChart barChart;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_view_deal)
    RecyclerView recyclerViewDeal;
    private StatisticalAdapter adapter;
    private Calendar chooseDate;
    /**
     * One entry per day of the month in day order, so a bar's x index is also its index here.
     */
    private List<ChartDataBean> chartDataBeanList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_statistical;
    }

    @Override
    protected void initView() {
        setTitle("数据统计");
    }

    @Override
    protected void initDatas() {
        initAdapter();
        // The display uses the format "yyyy年M月", while the request uses "yyyy-MM", for example
        // "2021-03".
        tvTime.setText(DateTimeUtil.getCurrentDate("yyyy年M月"));
        getBarData(DateTimeUtil.getCurrentDate("yyyy-MM"));
        setDateChoose(tvTime);
    }

    /**
     * 对条件进行赛选，年月
     */
    private void setDateChoose(View timeView) {
        //时间选择器
        Calendar starDate = DateTimeUtil.StringToCalendar("2020-01", "yyyy-MM");
        Calendar endDate = Calendar.getInstance();
        // Each pick updates the label and reloads that month's data.
        timeView.setOnClickListener(view -> PvDialog.timePickDialog(mActivity, starDate, endDate, chooseDate, (date, v) -> {
            tvTime.setText(DateTimeUtil.formatDateTime(date, "yyyy年M月"));
            getBarData(DateTimeUtil.formatDateTime(date, "yyyy-MM"));
        }, new boolean[]{true, true, false, false, false, false}));
    }

    private void getBarData(String time) {
        dialogShow();
        // Set before the request so that setData builds the days of the month that was asked for.
        chooseDate = DateTimeUtil.StringToCalendar(time, "yyyy-MM");

        HttpService.getBarData(time).as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<ChartDataBean>(mActivity) {
            @Override
            public void onNext(ChartDataBean bean) {
                super.onNext(bean);
                tvNumber.setText("共成交" + bean.getCount() + "单，合计");
                tvPrice.setText(CalculateUtils.setDecimalPrice(bean.getTotalMoney()));
                setData(bean);
            }
        });
    }

    private void setBarchart(List<ChartDataBean> chartDataBeanList) {
        BarChartManager barChartManager = new BarChartManager(mActivity, barChart);
        barChart.setXBackLine(false);
        List<String> xAxisValues = new ArrayList<>();
        ArrayList<Float> valueList = new ArrayList<>();
        for (ChartDataBean chartDataBean : chartDataBeanList) {
            // A day with an empty time stops the method, and the chart is left as it was.
            if (TextUtils.isEmpty(chartDataBean.getTime())) {
                return;
            }
            // Turns "2021-03-07" into the axis label "03/07".
            xAxisValues.add(chartDataBean.getTime().substring(5, 7) + "/" + chartDataBean.getTime().substring(8, 10));
            valueList.add(chartDataBean.getMonthMoney());
        }

        List<Integer> colours = new ArrayList<>();
        colours.add(mActivity.getResources().getColor(R.color.color_bar_data));

        // 设置显示标题
        List<String> titles = new ArrayList<>();
        titles.add(" ");

        // 设置显示数据
        barChartManager.showBarChart(xAxisValues, valueList, titles.get(0), colours.get(0));
        barChart.getAxisLeft().setEnabled(false);
        barChart.getBarData().setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each bar's label is the value with a yuan sign, so 12.5 becomes "¥12.5".
                return "¥" + value;
            }
        });
        barChart.setExtraBottomOffset(3);
        barChartManager.setSevenChart(xAxisValues);

        //点击监听
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (adapter != null) {
                    // The bar's x value is used as the list index; for example, bar 6 is day 7 of
                    // the month.
                    String time = chartDataBeanList.get((int) e.getX()).getTime();
                    tvDealTime.setText(time.substring(5, 7) + "月" + time.substring(8, 10) + "日成交明细");
                    adapter.setNewData(chartDataBeanList.get((int) e.getX()).getOrder_list());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    private void initAdapter() {
        adapter = new StatisticalAdapter(new ArrayList<>());
        recyclerViewDeal.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewDeal.setAdapter(adapter);
    }

    private void setData(ChartDataBean bean) {
        // Calendar.MONTH starts at zero, hence the +1; February 2021 gives 28 days.
        int monthLastDay = DateTimeUtil.getMonthLastDay(chooseDate.get(Calendar.YEAR), chooseDate.get(Calendar.MONTH) + 1);
        String yearMonth;
        // Pads the month to two digits, so March 2021 gives the prefix "2021-03-".
        if ((chooseDate.get(Calendar.MONTH) + 1) < 10) {
            yearMonth = (chooseDate.get(Calendar.YEAR) + "-0" + (chooseDate.get(Calendar.MONTH) + 1) + "-");
        } else {
            yearMonth = (chooseDate.get(Calendar.YEAR) + "-" + (chooseDate.get(Calendar.MONTH) + 1) + "-");
        }

        chartDataBeanList = new ArrayList<>();
        // Reverses the server's list in place, so within a day orders are appended in the reverse
        // of the order they arrived.
        Collections.reverse(bean.getOrder_list());
        for (int i = 1; i <= monthLastDay; i++) {
            ChartDataBean chartDataBean = new ChartDataBean();
            // Padding the day gives keys like "2021-03-07", which can match the first 10
            // characters of gmt_modified.
            if (i < 10) {
                chartDataBean.setTime(yearMonth + "0" + i);
            } else {
                chartDataBean.setTime(yearMonth + i);
            }
            chartDataBean.setMonthMoney(0);
            chartDataBean.setOrder_list(new ArrayList<>());
            chartDataBeanList.add(chartDataBean);
        }
        for (OrderChartBean orderChartBean : bean.getOrder_list()) {
            if (TextUtils.isEmpty(orderChartBean.getGmt_modified())) {
                // An order with an empty gmt_modified ends the whole method, so neither the chart
                // nor the detail list is updated for this load.
                return;
            }
            String day = orderChartBean.getGmt_modified().substring(0, 10);
            for (ChartDataBean chartDataBean : chartDataBeanList) {
                if (chartDataBean.getTime().equals(day)) {
                    // Adds the parsed price to the day's sum, so 12.5 plus 7 gives 19.5. A
                    // non-numeric price throws NumberFormatException.
                    chartDataBean.setMonthMoney(Float.parseFloat(orderChartBean.getOrder_price()) + chartDataBean.getMonthMoney());
                    chartDataBean.getOrder_list().add(orderChartBean);
                }
            }
        }
        setBarchart(chartDataBeanList);
        // By default the detail list shows the month's last day, for example 31日 in March.
        String time = chartDataBeanList.get(chartDataBeanList.size() - 1).getTime();
        tvDealTime.setText(time.substring(5, 7) + "月" + time.substring(8, 10) + "日成交明细");
        adapter.setNewData(chartDataBeanList.get(chartDataBeanList.size() - 1).getOrder_list());
    }
}
