/*
 * Shows a merchant's orders in two tab sets, regular orders and after-sales, switched by a radio
 * group, with each tab a list fragment built from a status code. A bottom dialog picks a date
 * range, writes it into the public static ORDER_START_TIME and ORDER_END_TIME, and on confirm
 * updates the tvFiltrate label and posts an OrderRefreshEvent. initView registers for EventBus and
 * may preset today, initDatas builds both pagers, and onDestroy unregisters and empties both
 * times. OrderWaitingEvent counts toggle a badge.
 */
package com.calrelin.merchants.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ViewPagerAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.OrderRefreshEvent;
import com.calrelin.merchants.bean.OrderWaitingEvent;
import com.calrelin.merchants.bean.TabEntity;
import com.calrelin.merchants.fragment.OrderListFragment;
import com.calrelin.merchants.util.DateTimeUtil;
import com.calrelin.merchants.widget.pickerview.PvDialog;
import com.calrelin.merchants.widget.pickerview.listener.OnTimeSelectListener;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;
import com.calrelin.merchants.widget.tablayout.SlidingTabLayout;
import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;
import com.calrelin.merchants.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BaseActivity implements OnTabSelectListener {


    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.order_viewPager)
    ViewPager orderViewPager;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rb_after_sales)
    RadioButton rbAfterSales;
    @BindView(R.id.rg_title)
    RadioGroup rgTitle;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    private ArrayList<Fragment> orderFragmentlist;
    private ArrayList<TabEntity> orderLabel;
    private ViewPagerAdapter orderViewPagerAdapter;
    private ArrayList<Fragment> salesFragmentlist;
    private ArrayList<TabEntity> salesLabel;
    private ViewPagerAdapter salesViewPagerAdapter;
    @BindView(R.id.order_tablayout)
    SlidingTabLayout orderTablayout;
    @BindView(R.id.sales_tablayout)
    CommonTabLayout salesTablayout;
    @BindView(R.id.sales_viewPager)
    ViewPager salesViewPager;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    /**
     * Read from the "is_today" intent extra. When true, the screen opens already filtered to
     * today.
     */
    private boolean isToday = false;
    /**
     * Label of the choice currently selected in the dialog. setFiltrateClick writes it, but it
     * reaches tvFiltrate only when the user confirms.
     */
    private String chooseText;

    private TextView tvAll, tvYesterday, tvToday, tvWeek, tvCustom, tvStartTime, tvEndTime, tvTo;
    /**
     * Both times are static so other classes can read the active range without a reference to this
     * activity. An empty string means no bound on that side.
     */
    public static String ORDER_START_TIME = "";//订单筛选开始时间
    public static String ORDER_END_TIME = "";//订单筛选结束时间

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        rlBtnBack.setOnClickListener(v -> finish());
        etSearch.setOnClickListener(v -> SearchActivity.EnterSearchActivity(mActivity, SearchActivity.ORDER_MANAGER));

        // Only the start is set here and the end stays empty, which matches what
        // setFiltrateClick(2) produces, so reopening the dialog with label "今日" gives the same
        // range.
        isToday = getIntent().getBooleanExtra("is_today", false);
        if (isToday) {
            ORDER_START_TIME = DateTimeUtil.getCurrentTime();
            chooseText = "今日";
            tvFiltrate.setText(chooseText);
        }
    }

    @Override
    protected void initDatas() {
        setOrderList();
        setSalesList();

        // Exactly one tab/pager pair is visible at a time. The order pair shows for rb_order and
        // the after-sales pair for any other checked id.
        rgTitle.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_order) {
                orderTablayout.setVisibility(View.VISIBLE);
                orderViewPager.setVisibility(View.VISIBLE);
                salesTablayout.setVisibility(View.GONE);
                salesViewPager.setVisibility(View.GONE);
            } else {
                salesTablayout.setVisibility(View.VISIBLE);
                salesViewPager.setVisibility(View.VISIBLE);
                orderTablayout.setVisibility(View.GONE);
                orderViewPager.setVisibility(View.GONE);
            }
        });

        tvFiltrate.setOnClickListener(v -> orderFiltrateDialog());
    }

    private void setOrderList() {
        //订单Table
        orderLabel = new ArrayList<>();
        orderFragmentlist = new ArrayList<>();
        orderLabel.add(new TabEntity("全部", "全部"));
        // Each tab pairs a label with a fragment built from a status string and a fixed "2".
        // Labels and fragments are added in lockstep, because the adapter matches them by index.
        orderFragmentlist.add(OrderListFragment.newInstance("", "2"));
        orderLabel.add(new TabEntity("待付款", "待付款"));
        orderFragmentlist.add(OrderListFragment.newInstance("0", "2"));
        orderLabel.add(new TabEntity("待发货", "待发货"));
        orderFragmentlist.add(OrderListFragment.newInstance("1", "2"));
        orderLabel.add(new TabEntity("待收货", "待收货"));
        orderFragmentlist.add(OrderListFragment.newInstance("2", "2"));
        orderLabel.add(new TabEntity("已取消", "已取消"));
        orderFragmentlist.add(OrderListFragment.newInstance("7", "2"));

        orderViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), orderFragmentlist, orderLabel);
        orderViewPager.setAdapter(orderViewPagerAdapter);
        orderTablayout.setViewPager(orderViewPager);
        // Keeps one page on each side of the current tab alive, so switching to a neighbour does
        // not recreate its fragment.
        orderViewPager.setOffscreenPageLimit(1);
    }

    private void setSalesList() {
        //售后Table
        salesLabel = new ArrayList<>();
        salesFragmentlist = new ArrayList<>();
        salesLabel.add(new TabEntity("全部", "全部"));
        salesFragmentlist.add(OrderListFragment.newInstance("8", "2"));
        salesLabel.add(new TabEntity("待卖家处理", "待卖家处理"));
        salesFragmentlist.add(OrderListFragment.newInstance("5", "2"));
        salesLabel.add(new TabEntity("已完成", "已完成"));
        salesFragmentlist.add(OrderListFragment.newInstance("6", "2"));

        salesViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), salesFragmentlist, salesLabel);
        // setTabData takes a list of CustomTabEntity, and an ArrayList<TabEntity> cannot be passed
        // as ArrayList<CustomTabEntity>, so each entry is copied into a list of the interface
        // type.
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        for (TabEntity tabEntity : salesLabel) {
            tabData.add(new TabEntity(tabEntity.getTabTitle(), tabEntity.getSubTitle()));
        }
        salesTablayout.setTabData(tabData);

        salesViewPager.setAdapter(salesViewPagerAdapter);

        // CommonTabLayout is not attached to the ViewPager here. This listener and the page-change
        // listener below keep the two in sync in both directions: a tab tap moves the pager, and a
        // swipe moves the tab indicator.
        salesTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                salesViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        salesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                salesTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The activity's own tab callbacks do nothing. Both tab layouts are driven by the pager
     * binding and the anonymous listener above.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * 筛选
     */
    private void orderFiltrateDialog() {
        // The dialog is shown before its content is set because the window's content view,
        // padding, full screen width and bottom gravity are applied to the live window after
        // show().
        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.dialog_order_filtrate);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        tvAll = window.findViewById(R.id.tv_all);
        tvYesterday = window.findViewById(R.id.tv_yesterday);
        tvToday = window.findViewById(R.id.tv_today);
        tvWeek = window.findViewById(R.id.tv_week);
        tvCustom = window.findViewById(R.id.tv_custom);
        tvStartTime = window.findViewById(R.id.tv_start_time);
        tvEndTime = window.findViewById(R.id.tv_end_time);
        tvTo = window.findViewById(R.id.tv);

        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        TextView btnSure = window.findViewById(R.id.btn_sure);
        // Re-applies the choice named by the current tvFiltrate label, which can rewrite the
        // static times (for example "今日" resets the start to today and the end to empty). Then
        // setCustomTime fills the custom fields from them.
        setChooseType();
        setCustomTime();
        // Captured after the label has been re-applied, so cancel restores the range that matches
        // the label and not any value a previous cancelled session left behind.
        String shownStartTime = ORDER_START_TIME, shownEndTime = ORDER_END_TIME;

        tvAll.setOnClickListener(view -> setFiltrateClick(0));
        tvYesterday.setOnClickListener(view -> setFiltrateClick(1));
        tvToday.setOnClickListener(view -> setFiltrateClick(2));
        tvWeek.setOnClickListener(view -> setFiltrateClick(3));
        tvCustom.setOnClickListener(view -> setFiltrateClick(4));

        tvStartTime.setOnClickListener(v -> showTimePick(5));
        tvEndTime.setOnClickListener(v -> showTimePick(6));

        // Each option click changes the static times, so cancel puts back the range the label
        // shows; confirm updates the label and asks the order lists to reload.
        btnCancel.setOnClickListener(v -> {
            ORDER_START_TIME = shownStartTime;
            ORDER_END_TIME = shownEndTime;
            dialog.dismiss();
        });
        btnSure.setOnClickListener(v -> {
            tvFiltrate.setText(chooseText);
            // Only posts the event. Whoever subscribes reads ORDER_START_TIME and ORDER_END_TIME
            // for the new range.
            EventBus.getDefault().post(new OrderRefreshEvent());
            dialog.dismiss();
        });
    }

    /**
     * 时间筛选
     *
     * @param type 0 汇总  1 昨日 2 今日 3 近一周 4 自定义
     */
    private void setFiltrateClick(int type) {
        // Every option and both custom fields are deselected first, so only the option chosen
        // below ends up highlighted.
        tvAll.setSelected(false);
        tvYesterday.setSelected(false);
        tvToday.setSelected(false);
        tvWeek.setSelected(false);
        tvCustom.setSelected(false);
        tvStartTime.setSelected(false);
        tvEndTime.setSelected(false);
        switch (type) {
            case 4: {//自定义
                // The custom choice keeps whatever times are already stored and only refreshes
                // their text and selected state. It does not clear a range left by a preset
                // option.
                setCustomTime();
                tvCustom.setSelected(true);
                chooseText = "自定义";
                break;
            }
            case 3: {//近一周
                tvWeek.setSelected(true);
                ORDER_START_TIME = DateTimeUtil.getAppointDay(DateTimeUtil.getCurrentTime(), -7);
                ORDER_END_TIME = "";
                chooseText = "近一周";
                break;
            }
            case 2: { //今日
                tvToday.setSelected(true);
                ORDER_START_TIME = DateTimeUtil.getCurrentTime();
                ORDER_END_TIME = "";
                chooseText = "今日";
                break;
            }
            case 1: { //昨日
                tvYesterday.setSelected(true);
                // Yesterday is the only preset with an end bound. With the current time T, the
                // range runs from T minus one day to T, while "今日" and "近一周" leave the end empty.
                ORDER_START_TIME = DateTimeUtil.getAppointDay(DateTimeUtil.getCurrentTime(), -1);
                ORDER_END_TIME = DateTimeUtil.getCurrentTime();
                chooseText = "昨日";
                break;
            }
            default: {
                tvAll.setSelected(true);
                ORDER_START_TIME = "";
                ORDER_END_TIME = "";
                chooseText = "汇总";
            }
        }
        // The start/end fields and the separator between them are visible only for the custom
        // option.
        if (type == 4) {
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvTo.setVisibility(View.VISIBLE);
        } else {
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
            tvTo.setVisibility(View.GONE);
        }
    }

    /**
     * 展示时间筛选器
     */
    private void showTimePick(final int pos) {
        // pos 5 edits the start and 6 the end. The picker opens on the stored date and allows only
        // dates from 2020-01-01 up to today.
        Calendar selectedDate = pos == 5
                ? DateTimeUtil.StringToCalendar(ORDER_START_TIME, "yyyy-MM-dd")
                : DateTimeUtil.StringToCalendar(ORDER_END_TIME, "yyyy-MM-dd");
        Calendar startDate = DateTimeUtil.StringToCalendar("2020-01-01", "yyyy-MM-dd");
        Calendar endDate = DateTimeUtil.StringToCalendar(DateTimeUtil.getCurrentTime(), "yyyy-MM-dd");
        PvDialog.timePickDialog(mActivity, startDate, endDate, selectedDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (pos == 5) {
                    // Both stored times are written as yyyy-MM-dd, the same pattern used to parse
                    // them when the picker opens again.
                    ORDER_START_TIME = DateTimeUtil.formatDateTime(date, "yyyy-MM-dd");
                }
                if (pos == 6) {
                    ORDER_END_TIME = DateTimeUtil.formatDateTime(date, "yyyy-MM-dd");
                }
                setCustomTime();
            }
        });
    }

    /**
     * 选中选项
     */
    private void setChooseType() {
        // Maps the label text back to an option index. Any text not listed, including "汇总", falls
        // to option 0, which clears both times.
        chooseText = tvFiltrate.getText().toString();
        tvAll.setOnClickListener(view -> setFiltrateClick(0));
        tvYesterday.setOnClickListener(view -> setFiltrateClick(1));
        tvToday.setOnClickListener(view -> setFiltrateClick(2));
        tvWeek.setOnClickListener(view -> setFiltrateClick(3));
        tvCustom.setOnClickListener(view -> setFiltrateClick(4));
        switch (chooseText) {
            case "昨日": {
                setFiltrateClick(1);
                break;
            }
            case "今日": {
                setFiltrateClick(2);
                break;
            }
            case "近一周": {
                setFiltrateClick(3);
                break;
            }
            case "自定义": {
                setFiltrateClick(4);
                break;
            }
            default: {
                setFiltrateClick(0);
                break;
            }
        }
    }

    /**
     * 自定义时间
     */
    private void setCustomTime() {
        // A field is highlighted only when its time is non-empty. The text is overwritten only for
        // non-empty times, so an empty time leaves the field's previous text in place.
        tvStartTime.setSelected(!TextUtils.isEmpty(ORDER_START_TIME));
        tvEndTime.setSelected(!TextUtils.isEmpty(ORDER_END_TIME));
        if (!TextUtils.isEmpty(ORDER_START_TIME)) {
            tvStartTime.setText(ORDER_START_TIME);
        }
        if (!TextUtils.isEmpty(ORDER_END_TIME)) {
            tvEndTime.setText(ORDER_END_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register() in initView. Both static times are emptied so the next
        // instance starts unfiltered unless it is opened with "is_today".
        EventBus.getDefault().unregister(this);
        ORDER_START_TIME = "";
        ORDER_END_TIME = "";
    }

    /**
     * 代办订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWaitingOrder(OrderWaitingEvent event) {
        MainActivity.WAITING_ORDER_TIP = event.getOrderNumber();
        setWaitingRed();
    }

    /**
     * 设置待办消息
     */
    private void setWaitingRed() {
        // Any non-zero count shows the waiting badge and a dot on after-sales tab 1, "待卖家处理". Zero
        // hides both.
        if (MainActivity.WAITING_ORDER_TIP != 0) {
            tvWaiting.setVisibility(View.VISIBLE);
            salesTablayout.showDot(1);
        } else {
            tvWaiting.setVisibility(View.GONE);
            salesTablayout.hideMsg(1);
        }
    }
}
