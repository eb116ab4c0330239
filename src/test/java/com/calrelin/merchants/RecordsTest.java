/*
 * Drives the assets screen's record pages against the test backend and checks paging, labels and
 * sums. Each test first appends rows to the backend's in-memory lists through add. It then reaches
 * its screen through fromAssets, which calls login() and opens the assets screen once per test,
 * then clicks one of that screen's rows. pagesOfTen waits for a first page of ten, brings the
 * tenth row up so the list asks for more, then waits for the full count and checks the logged
 * requests. Expected counts above what a test adds come from records already in the backend state.
 */
package com.calrelin.merchants;

import static com.calrelin.merchants.MoneyTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrelin.merchants.activity.AssetsActivity;
import com.calrelin.merchants.activity.BalancePaymentsRecordsActivity;
import com.calrelin.merchants.activity.BillActivity;
import com.calrelin.merchants.activity.BillDetailActivity;
import com.calrelin.merchants.activity.SettlementActivity;
import com.calrelin.merchants.activity.WithdrawRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Jobs 25-28: income and expense records, withdrawal history, settled and unsettled orders, the monthly bill. */
public class RecordsTest extends JobTest {

    /**
     * Cached by fromAssets so a second call in the same test clicks from the assets screen already
     * open instead of calling login() again; JUnit builds a new test object per test, so the cache
     * never crosses tests.
     */
    private AssetsActivity assets;

    private <T extends Activity> T fromAssets(int row, Class<T> screen) {
        if (assets == null) {
            click(login(), R.id.tv_assets);
            assets = next(AssetsActivity.class);
        }
        click(assets, row);
        return next(screen);
    }

    private static void add(List<JsonObject> into, String... kvs) {
        JsonObject o = new JsonObject();
        // Reads kvs as key, value pairs and stores every value as a JSON string; an odd count
        // leaves the last key without a value and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kvs.length; i += 2) o.addProperty(kvs[i], kvs[i + 1]);
        // Copies gmt_create into gmt_modified, so each record given a create time carries both
        // with the same value; one without gmt_create gets neither.
        if (o.has("gmt_create")) o.addProperty("gmt_modified", o.get("gmt_create").getAsString());
        into.add(o);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the RecyclerView's children, so rows not yet laid out
        // still count; the cast holds only for lists backed by a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Waits for the first page of ten, scrolls to its end and waits for the rest. */
    private static void pagesOfTen(RecyclerView list, int total, String path, String param) {
        waitUntil(() -> rows(list) == 10);
        // Reading row 9 brings the last row of the first page into view, which is what starts the
        // next page's load.
        row(list, 9, R.id.tv_income);
        waitUntil(() -> rows(list) == total);
        // Each logged request reads "METHOD path {params}", so path, parameter and page number
        // must all appear in one request.
        assertTrue(backend.requests.stream().anyMatch(r -> r.contains(path) && r.contains(param) && r.contains("page=1")));
    }

    @Test
    public void recordsListIncomeAndExpenseOnTwoTabsTenAPage() {
        // Eight incomes of ¥1.00 to ¥8.00 dated 2024-01-01 to 2024-01-08; the 12 rows expected
        // below mean four more incomes already sit in the backend state.
        for (int i = 1; i <= 8; i++) {
            add(backend.state().incomes, "store_income_id", "9" + i, "order_type", "1", "income_type", "1",
                    "income_price", i + ".00", "gmt_create", "2024-01-0" + i + " 10:00:00");
        }
        BalancePaymentsRecordsActivity records = fromAssets(R.id.tt_b_p_record, BalancePaymentsRecordsActivity.class);
        ViewPager pager = records.findViewById(R.id.viewPager);
        RecyclerView income = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycleView);
        pagesOfTen(income, 12, "getincome", "order_type=1");
        // ¥16.80 matches none of the eight added amounts, so the top row is one of the records
        // already in the state.
        assertEquals("+¥16.80", row(income, 0, R.id.tv_income));
        assertEquals("收入", row(income, 0, R.id.tv_order_number));
        ((ViewGroup) ((ViewGroup) records.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second tab's view must move the pager to page 1 before the second
        // fragment's list is looked up.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView expense = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleView);
        // This test adds no expense, so all three rows come from the backend state.
        waitUntil(() -> rows(expense) == 3);
        assertEquals("-¥82.00", row(expense, 0, R.id.tv_income));
        assertEquals("支出", row(expense, 0, R.id.tv_order_number));
    }

    @Test
    public void withdrawHistoryDrawsEachWithdrawalTenAPage() {
        // Ten withdrawals of ¥100.00, all withdraw_type 0 except the ninth (type 1), dated
        // 2024-01-11 to 2024-01-20.
        for (int i = 1; i <= 10; i++) {
            add(backend.state().withdrawals, "withdrawal_id", "8" + i, "withdraw_type", i == 9 ? "1" : "0",
                    "withdraw_money", "100.00", "gmt_create", "2024-01-" + (10 + i) + " 10:00:00");
        }
        WithdrawRecordActivity history = fromAssets(R.id.tt_w_record, WithdrawRecordActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Twelve rows means two withdrawals from the state join the ten added here.
        pagesOfTen(list, 12, "withdrawrecord", "store_id=1");
        assertEquals("提现到支付宝", row(list, 0, R.id.tv_order_number));
        // ¥200.00 differs from every added amount, so row 0 is a withdrawal from the state.
        assertEquals("-¥200.00", row(list, 0, R.id.tv_income));
        // Row 3 carries the other label from row 0, so both withdrawal wordings are drawn.
        assertEquals("提现到微信", row(list, 3, R.id.tv_order_number));
    }

    @Test
    public void settlementShowsCountSumAndOrdersOfEachState() {
        // Ten unsettled (is_settlement 0) orders of ¥1.00 each.
        for (int i = 1; i <= 10; i++) {
            add(backend.state().orders, "order_id", "U" + i, "order_no", "U" + i, "order_type", "2", "order_status", "4",
                    "is_settlement", "0", "order_price", "1.00", "gmt_create", "2024-01-" + (10 + i) + " 10:00:00");
        }
        SettlementActivity unsettled = fromAssets(R.id.tt_settlement_no, SettlementActivity.class);
        RecyclerView list = unsettled.findViewById(R.id.recycler_view);
        // Eleven rows: the ten added plus one unsettled order from the state.
        pagesOfTen(list, 11, "settlementmoney", "type=0");
        assertEquals("未结算笔数", ((TextView) unsettled.findViewById(R.id.tv_settle_number)).getText().toString());
        assertEquals("11", ((TextView) unsettled.findViewById(R.id.tv_number)).getText().toString());
        // 10 × ¥1.00 + ¥10.50 = ¥20.50, the ten added orders plus the state's ¥10.50 order that
        // shows as row 0.
        assertEquals("¥20.50", ((TextView) unsettled.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("¥10.50", row(list, 0, R.id.tv_income));
        // Goes through the cached assets screen again rather than a second login.
        SettlementActivity settled = fromAssets(R.id.tt_settlement_yes, SettlementActivity.class);
        TextView money = settled.findViewById(R.id.tv_money);
        RecyclerView settledList = settled.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(settledList) > 0);
        assertEquals("已结算金额", ((TextView) settled.findViewById(R.id.tv_settle_money)).getText().toString());
        // Every added order is unsettled, so the settled count 2 and ¥25.80 come from the state
        // alone.
        assertEquals("2", ((TextView) settled.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("¥25.80", money.getText().toString());
        assertEquals(2, rows(settledList));
    }

    @Test
    public void billShowsAMonthsTotalsAndEachLinesDetail() {
        List<JsonObject> incomes = backend.state().incomes;
        // March holds income ¥100.00 plus type 2 ¥30.00 and type 3 ¥200.00, so the totals below
        // read pay 30 + 200 = ¥230.00 and income ¥100.00.
        add(incomes, "store_income_id", "91", "order_type", "1", "income_type", "1", "income_price", "100.00",
                "remark", "订单收入 A", "gmt_create", "2024-03-05 10:00:00");
        add(incomes, "store_income_id", "92", "order_type", "2", "income_type", "2", "income_price", "30.00",
                "remark", "商城进货 B", "gmt_create", "2024-03-10 10:00:00");
        add(incomes, "store_income_id", "93", "order_type", "2", "income_type", "3", "income_price", "200.00",
                "remark", "提现到支付宝", "gmt_create", "2024-03-20 10:00:00");
        // Twenty ¥1.00 incomes dated 2024-02-10 to 2024-02-29 (a leap year): February totals
        // ¥20.00 and spans two pages of ten.
        for (int i = 10; i < 30; i++) {
            add(incomes, "store_income_id", "7" + i, "order_type", "1", "income_type", "1", "income_price", "1.00",
                    "gmt_create", "2024-02-" + i + " 10:00:00");
        }
        BillActivity bill = fromAssets(R.id.tt_bill, BillActivity.class);
        TextView totals = bill.findViewById(R.id.tv_detail);
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        // Waits for the first totals so the month change below starts from a loaded screen.
        waitUntil(() -> totals.getText().length() > 0);
        click(bill, R.id.tv_time);
        MoneyTest.pickMonth(2024, 2);
        // February's first page only; its second page is not asked for until row 9 is reached.
        waitUntil(() -> "支付 ¥0.00   收入 ¥20.00".equals(totals.getText().toString()) && rows(list) == 10);
        // March is picked while February's second page is still on its way
        click(bill, R.id.tv_time);
        // Reaching row 9 asks for February's second page, and idle lets that request go out before
        // March is chosen.
        row(list, 9, R.id.tv_income);
        idle();
        MoneyTest.pickMonth(2024, 3);
        // Confirms the late February page really was requested, so the three-row check below shows
        // its answer was not added to March's list.
        waitUntil(() -> backend.requests.stream().anyMatch(r -> r.contains("date=2024-02") && r.contains("page=1")));
        waitUntil(() -> "支付 ¥230.00   收入 ¥100.00".equals(totals.getText().toString()));
        assertEquals("2024年3月", ((TextView) bill.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(3, rows(list));
        // Newest first: the 2024-03-20 withdrawal is at the top, the 2024-03-05 income at position
        // 2.
        assertEquals("提现到支付宝", row(list, 0, R.id.tv_order_number));
        assertEquals("-¥200.00", row(list, 0, R.id.tv_income));
        assertEquals("+¥100.00", row(list, 2, R.id.tv_income));
        String[][] details = {{"+¥100.00", "收入", "订单收入 A"}, {"-¥200.00", "提现", "提现到支付宝"}};
        for (int i = 0; i < 2; i++) {
            // i = 0 opens position 2 (+¥100.00 income), i = 1 opens position 0 (−¥200.00
            // withdrawal); reading the row first lays it out, since
            // findViewHolderForAdapterPosition gives null for a position with no bound holder.
            row(list, 2 - 2 * i, R.id.tv_income);
            list.findViewHolderForAdapterPosition(2 - 2 * i).itemView.performClick();
            BillDetailActivity detail = next(BillDetailActivity.class);
            assertEquals(details[i][0], ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
            assertEquals(details[i][1], ((TextView) detail.findViewById(R.id.ti_type).findViewById(R.id.tv_right)).getText().toString());
            // The number row on the detail screen shows the record's remark.
            assertEquals(details[i][2], ((TextView) detail.findViewById(R.id.ti_number).findViewById(R.id.tv_right)).getText().toString());
        }
    }
}
