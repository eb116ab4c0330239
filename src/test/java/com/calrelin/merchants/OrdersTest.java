package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.activity.OrderManagerActivity;
import com.calrelin.merchants.activity.SearchActivity;
import com.calrelin.merchants.activity.WaitOrderActivity;
import com.calrelin.merchants.adapter.OrderAdapter;
import com.calrelin.merchants.bean.OrderBean;
import com.calrelin.merchants.util.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order lists and their date filter, accepting and refusing new orders, refund requests, order search. */
public class OrdersTest extends JobTest {

    @Test
    public void orderTabsListTheirStatusesPageUntilEmptyAndShowHomesRefundDot() {
        OrderManagerActivity manager = manager();
        RecyclerView all = list(manager, R.id.order_viewPager, 0);
        waitUntil(() -> ids(all).size() == 10);
        row(all, 10);
        waitUntil(() -> ids(all).size() == 15);
        row(all, 15);
        waitUntil(() -> sent("store/getorders", "page=2", "order_type=2"));
        assertEquals(15, ids(all).size());
        assertEquals(Arrays.asList("2002", "2001", "2003", "2013"), ids(all).subList(0, 4));
        assertEquals("自提订单", text(row(all, 0), R.id.tv_order_name));
        assertEquals("商家待接单", text(row(all, 0), R.id.tv_order_status));
        assertEquals("配送订单", text(row(all, 1), R.id.tv_order_name));
        assertEquals("¥28.60", text(row(all, 1), R.id.tv_order_price));
        tab(manager, R.id.order_tablayout, 4);
        RecyclerView cancelled = list(manager, R.id.order_viewPager, 4);
        waitUntil(() -> ids(cancelled).size() == 1);
        assertEquals("未付款的取消订单", text(row(cancelled, 0), R.id.tv_order_status));

        TextView dot = manager.findViewById(R.id.tv_waiting);
        assertEquals(View.GONE, dot.getVisibility());
        poll();
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ((ViewGroup) ((ViewGroup) salesTab(manager, 1)).getChildAt(0)).getChildAt(1).getVisibility());

        click(manager, R.id.rb_after_sales);
        RecyclerView afterSales = list(manager, R.id.sales_viewPager, 0);
        waitUntil(() -> ids(afterSales).size() == 3);
        assertEquals(Arrays.asList("2008", "2009", "2010"), ids(afterSales));
        salesTab(manager, 2).performClick();
        idle();
        RecyclerView done = list(manager, R.id.sales_viewPager, 2);
        waitUntil(() -> ids(done).equals(Arrays.asList("2009")));
    }

    @Test
    public void filterSheetReloadsEveryListForItsDays() {
        OrderManagerActivity manager = manager();
        RecyclerView all = list(manager, R.id.order_viewPager, 0);
        RecyclerView unpaid = list(manager, R.id.order_viewPager, 1);
        waitUntil(() -> ids(all).size() == 10 && ids(unpaid).size() == 1);
        String today = DateTimeUtil.getCurrentTime();

        filter(manager, R.id.tv_today);
        waitUntil(() -> ids(all).size() == 4);
        assertEquals("今日", text(manager.getWindow().getDecorView(), R.id.tv_filtrate));
        assertTrue(sent("store/getorders", "order_status=0", "page=0", "start_time=" + today));
        waitUntil(() -> ids(unpaid).equals(Arrays.asList("2013")));

        Dialog sheet = filter(manager, R.id.tv_custom);
        pickDate(sheet, R.id.tv_start_time, -6);
        pickDate(sheet, R.id.tv_end_time, -3);
        assertEquals(DateTimeUtil.getAppointDay(today, -3), text(sheet.getWindow().getDecorView(), R.id.tv_end_time));
        sheet.findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> ids(all).equals(Arrays.asList("2012", "2007", "2014")));
        waitUntil(() -> ids(unpaid).isEmpty());

        filter(manager, R.id.tv_yesterday);
        waitUntil(() -> ids(all).equals(Arrays.asList("2008", "2004", "2005")));
        click(manager, R.id.tv_filtrate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_week).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals("cancel kept the week", DateTimeUtil.getAppointDay(today, -1), OrderManagerActivity.ORDER_START_TIME);
        filter(manager, R.id.tv_week);
        String week = DateTimeUtil.getAppointDay(today, -7);
        waitUntil(() -> sent("store/getorders", "page=0", "start_time=" + week) && ids(all).size() == 10);
        backend.requests.clear();
        filter(manager, R.id.tv_all);
        waitUntil(() -> backend.requests.stream().filter(r -> r.contains("page=0") && !r.contains("_time=")).count() == 2);
        assertEquals("汇总", text(manager.getWindow().getDecorView(), R.id.tv_filtrate));
    }

    @Test
    public void waitingOrdersAreAcceptedPrintedOrRefused() {
        MainActivity home = login();
        click(home, R.id.tv_wait_order);
        WaitOrderActivity wait = next(WaitOrderActivity.class);
        RecyclerView list = wait.findViewById(R.id.recycleView);
        waitUntil(() -> ids(list).size() == 2);
        Printer printer = new Printer();
        List<OrderBean> printed = printer.orders;
        EventBus.getDefault().register(printer);
        try {
            row(list, 0).findViewById(R.id.btn_receive).performClick();
            waitUntil(() -> printed.size() == 1);
            assertEquals("2002", printed.get(0).getOrder_id());
            assertEquals(Arrays.asList("2001"), ids(list));
            assertEquals("9", backend.state().order("2002").get("order_status").getAsString());
            assertEquals(1, backend.state().order("2002").get("is_printed").getAsInt());
            assertTrue(sent("store/storebusiness", "order_id=2002"));

            backend.state().order("2001").addProperty("order_status", "14");
            row(list, 0).findViewById(R.id.btn_refuse).performClick();
            waitUntil(() -> "订单已处理".equals(toast()));
            assertEquals(1, ids(list).size());
            backend.state().order("2001").addProperty("order_status", "13");
            row(list, 0).findViewById(R.id.btn_refuse).performClick();
            waitUntil(() -> ids(list).isEmpty());
            assertEquals("14", backend.state().order("2001").get("order_status").getAsString());
            assertEquals(1, printed.size());
        } finally {
            EventBus.getDefault().unregister(printer);
        }
    }

    @Test
    public void refundRequestIsAgreedFromTheAfterSalesList() {
        OrderManagerActivity manager = manager();
        click(manager, R.id.rb_after_sales);
        salesTab(manager, 1).performClick();
        idle();
        RecyclerView pending = list(manager, R.id.sales_viewPager, 1);
        waitUntil(() -> ids(pending).equals(Arrays.asList("2008")));
        row(pending, 1);
        waitUntil(() -> "No more data".equals(((TextView) row(pending, 1)).getText().toString()));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tv_waiting).getVisibility());
        row(pending, 0).findViewById(R.id.btn_deal).performClick();
        idle();
        Dialog deal = ShadowDialog.getLatestDialog();
        assertEquals("同意退款", text(deal.getWindow().getDecorView(), R.id.btn_up));
        deal.findViewById(R.id.btn_up).performClick();
        waitUntil(() -> "已同意退款".equals(toast()));
        assertEquals("6", backend.state().order("2008").get("order_status").getAsString());
        assertFalse(deal.isShowing());
        waitUntil(() -> ids(pending).isEmpty());
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitUntil(() -> "退款成功".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
    }

    @Test
    public void searchFindsOrdersTenAPageAndDealsWithTheirRefunds() {
        click(manager(), R.id.et_search);
        SearchActivity search = next(SearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("88002");
        waitUntil(() -> ids(found).size() == 10);
        row(found, 10);
        waitUntil(() -> ids(found).size() == 15);
        row(found, 15);
        assertFalse(sent("store/getorders", "page=2"));
        assertTrue(sent("store/getorders", "search_content=88002", "page=1", "order_type=2"));

        box.setText("没有的东西");
        waitUntil(() -> ids(found).isEmpty());
        assertEquals("暂无订单", ((TextView) found.getChildAt(0)).getText().toString());
        box.setText("猕猴桃");
        waitUntil(() -> ids(found).equals(Arrays.asList("2008")));
        row(found, 0).findViewById(R.id.btn_deal).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_down).performClick();
        waitUntil(() -> "已拒绝退款".equals(toast()));
        waitUntil(() -> "商家拒绝退款".equals(text(row(found, 0), R.id.tv_order_status)));
        assertEquals(View.GONE, row(found, 0).findViewById(R.id.ll_deal).getVisibility());
        next(OrderDetailActivity.class);
    }

    /** Takes the orders handed on for the receipt, as the printer screen does. */
    public static class Printer {
        final List<OrderBean> orders = new ArrayList<>();

        @Subscribe
        public void onOrder(OrderBean order) {
            orders.add(order);
        }
    }

    private OrderManagerActivity manager() {
        MainActivity home = login();
        click(home, R.id.tv_order_manager);
        return next(OrderManagerActivity.class);
    }

    /** Opens the filter sheet, picks an option and confirms; returns the sheet for the custom range. */
    private Dialog filter(OrderManagerActivity manager, int option) {
        click(manager, R.id.tv_filtrate);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(option).performClick();
        idle();
        if (option != R.id.tv_custom) {
            sheet.findViewById(R.id.btn_sure).performClick();
            idle();
        }
        return sheet;
    }

    private static void pickDate(Dialog sheet, int field, int days) {
        sheet.findViewById(field).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        String[] date = DateTimeUtil.getAppointDay(DateTimeUtil.getCurrentTime(), days).split("-");
        int[] wheels = {R.id.year, R.id.month, R.id.day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = picker.findViewById(wheels[i]);
            wheel.setValue(Integer.parseInt(date[i]));
            if (i < 2) shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, wheel.getValue());
        }
        picker.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    static RecyclerView list(OrderManagerActivity manager, int pager, int page) {
        Fragment fragment = manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
        return fragment.getView().findViewById(R.id.recycleView);
    }

    static void tab(OrderManagerActivity manager, int tabLayout, int index) {
        ((ViewGroup) ((ViewGroup) manager.findViewById(tabLayout)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    static View salesTab(OrderManagerActivity manager, int index) {
        return ((ViewGroup) ((ViewGroup) manager.findViewById(R.id.sales_tablayout)).getChildAt(0)).getChildAt(index);
    }

    /** Whether the app called this path with (at least) these key=value parameters. */
    static boolean sent(String path, String... params) {
        for (String request : new ArrayList<>(backend.requests)) {
            String[] parts = request.split(" ", 3);
            if (parts[1].equals(path) && Arrays.asList(parts[2].substring(1, parts[2].length() - 1).split(", ")).containsAll(Arrays.asList(params))) {
                return true;
            }
        }
        return false;
    }

    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (OrderBean order : ((OrderAdapter) list.getAdapter()).getData()) ids.add(order.getOrder_id());
        return ids;
    }

    /** Scrolls the row into view and returns it (binding the load-more row asks for the next page). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

}
