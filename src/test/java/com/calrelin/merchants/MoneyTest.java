/*
 * Robolectric tests for the money screens: monthly sales statistics, the assets page and the
 * screens it opens, withdrawing money, binding a payout account, and the contract image grid. They
 * seed or change the fake backend's state, drive the screens through their views, and then check
 * both the screen and what the backend or SpManager's stored store holds. pickMonth() works the
 * month picker dialog, row() reads a view's text in a laid-out list row, and addSale() appends an
 * order to the backend before the screen loads it.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.AssetsActivity;
import com.calrelin.merchants.activity.BalancePaymentsRecordsActivity;
import com.calrelin.merchants.activity.BillActivity;
import com.calrelin.merchants.activity.ContractActivity;
import com.calrelin.merchants.activity.LoginActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.PoundageActivity;
import com.calrelin.merchants.activity.SettlementActivity;
import com.calrelin.merchants.activity.StatisticalActivity;
import com.calrelin.merchants.activity.WithdrawActivity;
import com.calrelin.merchants.activity.WithdrawRecordActivity;
import com.calrelin.merchants.activity.WithdrawSuccessActivity;
import com.calrelin.merchants.util.SpManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import cc.shinichi.library.view.ImagePreviewActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Jobs 22-24 and 29: monthly statistics, assets, withdraw and Alipay binding, contract images. */
public class MoneyTest extends JobTest {

    /** Turns the open month picker to this year and month, as a user would, and confirms it. */
    static void pickMonth(int year, int month) {
        // The picker is taken to be the latest dialog, so the caller must have just opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker y = dialog.findViewById(R.id.year), m = dialog.findViewById(R.id.month);
        y.setValue(year);
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand,
        // with 0 as the old value, as a user's scroll would.
        shadowOf(y).getOnValueChangeListener().onValueChange(y, 0, year);
        m.setValue(month);
        shadowOf(m).getOnValueChangeListener().onValueChange(m, 0, month);
        dialog.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /** The text of one view in the drawn row at this position. */
    static String row(RecyclerView list, int position, int id) {
        // Lays the list out at a fixed size so holders exist; a position whose holder is not laid
        // out makes the cast and read throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Uses the same value for the order id and number and the same time for both timestamps, then
     * appends the order to the backend's order list.
     */
    private static void addSale(String no, String time, String price) {
        JsonObject o = new JsonObject();
        for (String[] kv : new String[][]{{"order_id", no}, {"order_no", no}, {"order_type", "2"}, {"order_status", "4"},
                {"order_price", price}, {"gmt_create", time}, {"gmt_modified", time}}) {
            o.addProperty(kv[0], kv[1]);
        }
        backend.state().orders.add(o);
    }

    @Test
    public void statisticsShowAMonthsBarsAndATappedDaysOrders() {
        // The four sales sum to 5.00 + 12.50 + 7.50 + 30.01 = 55.01, and the two sales on day 3
        // sum to 20.00.
        addSale("S1", "2024-02-01 09:00:00", "5.00");
        addSale("S2", "2024-02-03 10:00:00", "12.50");
        addSale("S3", "2024-02-03 18:00:00", "7.50");
        addSale("S4", "2024-02-29 09:00:00", "30.01");
        click(login(), R.id.tv_data_statistics);
        StatisticalActivity stats = next(StatisticalActivity.class);
        TextView number = stats.findViewById(R.id.tv_number), price = stats.findViewById(R.id.tv_price);
        // The first load for the current month must finish before the month changes, or its result
        // could overwrite the picked month.
        waitUntil(() -> number.getText().length() > 0);
        click(stats, R.id.tv_time);
        pickMonth(2024, 2);
        waitUntil(() -> "55.01".equals(price.getText().toString()));
        assertEquals("2024年2月", ((TextView) stats.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("共成交4单，合计", number.getText().toString());
        BarChart chart = stats.findViewById(R.id.bar_chart);
        IDataSet bars = chart.getBarData().getDataSets().get(0);
        // Bar x is the day minus one: x 2 holds day 3's 20.00, x 27 is an empty day with a 0 bar,
        // x 28 holds 30.01, and there is no entry after x 28.
        assertEquals(20f, bars.getEntryForXValue(2).getY(), 0.001);
        assertEquals(0f, bars.getEntryForXValue(27).getY(), 0.001);
        assertEquals(30.01f, bars.getEntryForXValue(28).getY(), 0.001);
        assertNull(bars.getEntryForXValue(29));
        TextView day = stats.findViewById(R.id.tv_deal_time);
        RecyclerView orders = stats.findViewById(R.id.recycler_view_deal);
        // Before any tap the detail list shows the day at x 28, which has one order.
        assertEquals("02月29日成交明细", day.getText().toString());
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("订单号：S4", row(orders, 0, R.id.tv_order_number));
        // Highlighting x 2 in data set 0 switches the detail list to day 3 and its two orders, S2
        // then S3.
        chart.highlightValue(2, 0);
        idle();
        assertEquals("02月03日成交明细", day.getText().toString());
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("订单号：S2", row(orders, 0, R.id.tv_order_number));
        assertEquals("¥7.50", row(orders, 1, R.id.tv_income));
    }

    @Test
    public void assetsShowTheServersBalanceAndOpenEachScreen() {
        MainActivity home = login();
        // The balance changes after login, so the assets screen has to fetch it again and then
        // write it into the stored store.
        backend.state().store.addProperty("store_balance", "1234.50");
        click(home, R.id.tv_assets);
        AssetsActivity assets = next(AssetsActivity.class);
        TextView money = assets.findViewById(R.id.tv_asset_money);
        waitUntil(() -> "1234.50".equals(money.getText().toString()));
        assertEquals("1234.50", SpManager.getStoreInfo().getStore_balance());
        click(assets, R.id.tv_poundage);
        next(PoundageActivity.class);
        int[] rows = {R.id.btn_withdraw, R.id.tt_b_p_record, R.id.tt_w_record, R.id.tt_settlement_no, R.id.tt_settlement_yes, R.id.tt_bill};
        Class<?>[] screens = {WithdrawActivity.class, BalancePaymentsRecordsActivity.class, WithdrawRecordActivity.class,
                SettlementActivity.class, SettlementActivity.class, BillActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(assets, rows[i]);
            Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // The two settlement rows open the same screen, with type 0 for the first and 1 for
            // the second.
            if (i == 3 || i == 4) assertEquals(i - 3, screen.getIntExtra("type", -1));
        }
    }

    private WithdrawActivity openWithdraw() {
        click(login(), R.id.tv_assets);
        click(next(AssetsActivity.class), R.id.btn_withdraw);
        return next(WithdrawActivity.class);
    }

    @Test
    public void withdrawChecksTheAmountInOrderThenTheServerPaysItOut() {
        WithdrawActivity form = openWithdraw();
        EditText amount = form.findViewById(R.id.et_withdraw_money);
        // The checks run in this order: empty, zero, at least the available balance, then not a
        // multiple of 100; each stops at its toast.
        String[][] mistakes = {{"", "请输入提现金额"}, {"0", "请输入提现金额"}, {"1550", "提现金额需小于可提现余额"},
                {"150", "请输入正确的提现金额，提现金额为100的倍数"}};
        for (String[] mistake : mistakes) {
            amount.setText(mistake[0]);
            click(form, R.id.btn_sure);
            assertEquals(mistake[1], toast());
        }
        // With the WeChat option the form shows a toast and sends no withdraw request.
        click(form, R.id.ll_wechat);
        amount.setText("100");
        click(form, R.id.btn_sure);
        assertEquals("请关注微信公众号“示例平台”绑定手机号", toast());
        assertFalse(backend.requests.toString().contains("applywithdraw"));
        click(form, R.id.ll_alipay);
        amount.setText("200");
        click(form, R.id.btn_sure);
        waitUntil(form::isFinishing);
        WithdrawSuccessActivity done = next(WithdrawSuccessActivity.class);
        // The balance falls by the withdrawn amount, to 1300.00, and the withdrawal becomes the
        // third record.
        assertEquals("1300.00", backend.state().store.get("store_balance").getAsString());
        assertEquals("200.00", backend.state().withdrawals.get(2).get("withdraw_money").getAsString());
        click(done, R.id.btn_sure);
        assertTrue(done.isFinishing());
    }

    @Test
    public void bindingAnAlipayAccountKeepsItOnTheServerAndInTheStoredStore() {
        WithdrawActivity form = openWithdraw();
        // Binding reuses the login screen with its own title, taking the account in the first
        // field and the account name in the second.
        click(form, R.id.btn_binding);
        LoginActivity bind = next(LoginActivity.class);
        assertEquals("请绑定支付宝账号", ((TextView) bind.findViewById(R.id.tv_login_type)).getText().toString());
        ((EditText) bind.findViewById(R.id.et_account)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.et_password)).setText("李四");
        click(bind, R.id.btn_sure);
        waitUntil(bind::isFinishing);
        assertEquals("pay@example.com", backend.state().store.get("alipay_account").getAsString());
        assertEquals("李四", SpManager.getStoreInfo().getAlipay_name());
        // Returning to the form makes it read the stored store again, so it shows the new account
        // and offers to switch it.
        returnTo(form, bind);
        assertEquals("支付宝账号：pay@example.com", text(form, R.id.tv_ali_acc));
        assertEquals("切换账号", text(form, R.id.btn_binding));
    }

    @Test
    public void contractImagesPreviewDeleteAndAddAreSavedOnTheServer() throws Exception {
        // The seeded contract images are one string separated by semicolons.
        String[] seeded = backend.state().store.get("store_license").getAsString().split(";");
        MainActivity home = login();
        click(home, R.id.tv_dzht);
        ContractActivity contract = next(ContractActivity.class);
        RecyclerView grid = contract.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The call only lays the grid out so the holder at position 1 exists; its text is unused.
        row(grid, 1, R.id.btn_delete);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping an image opens the preview at that image's index.
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        // In edit mode the upload button hides and rows can be deleted.
        click(contract, R.id.tv_right);
        assertEquals("完成", ((TextView) contract.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.GONE, contract.findViewById(R.id.btn_update).getVisibility());
        row(grid, 0, R.id.btn_delete);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        // Deleting the first image saves the remaining one alone on the server.
        waitUntil(() -> seeded[1].equals(backend.state().store.get("store_license").getAsString()));
        click(contract, R.id.tv_right);
        assertEquals(View.VISIBLE, contract.findViewById(R.id.btn_update).getVisibility());
        click(contract, R.id.btn_update);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A small file with a PNG signature stands in for the picked image and comes back under
        // the selector's select_result key.
        File image = File.createTempFile("contract", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(contract).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        // The upload appends to the list: the kept image first, then a URL under the backend's
        // upload path.
        waitUntil(() -> backend.state().store.get("store_license").getAsString().split(";").length == 2);
        String[] saved = backend.state().store.get("store_license").getAsString().split(";");
        assertEquals(seeded[1], saved[0]);
        assertTrue(saved[1].startsWith(backend.url() + "files/up"));
        assertEquals(2, grid.getAdapter().getItemCount());

        // a store with no contract yet shows none and saves just the one it adds
        backend.state().store.addProperty("store_license", "");
        resume(home);
        waitUntil(() -> SpManager.getStoreInfo().getStore_license().isEmpty());
        click(home, R.id.tv_dzht);
        contract = next(ContractActivity.class);
        assertEquals(0, ((RecyclerView) contract.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(contract, R.id.btn_update);
        shadowOf(contract).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        waitUntil(() -> !backend.state().store.get("store_license").getAsString().isEmpty());
        // The regex allows no semicolon, so a store with no images saves only the new URL, with no
        // empty entry before it.
        assertTrue(backend.state().store.get("store_license").getAsString().matches(backend.url() + "files/up[^;]*"));
    }
}
