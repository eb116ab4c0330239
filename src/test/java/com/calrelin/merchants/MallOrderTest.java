/*
 * Tests the supply mall from cart to payment, the mall order list and the address book, reusing
 * MallTest's helpers to open the mall and find fragments, rows, taps and the last matching
 * request. confirm() ticks cart lines and opens ConfirmOrderActivity. Tests then check its totals,
 * the address loaded from the backend, and the POST order/order that paying sends, together with
 * the backend's orders and balance. Alipay and WeChat payments end in "支付失败" and leave the order
 * unpaid, so those paths are checked through their request parameters. Address tests chain
 * AddressManageActivity, AddAddressActivity and AddressActivity, handing results back with
 * returnTo and resume.
 */
package com.calrelin.merchants;

import static com.calrelin.merchants.MallTest.fragment;
import static com.calrelin.merchants.MallTest.last;
import static com.calrelin.merchants.MallTest.row;
import static com.calrelin.merchants.MallTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrelin.merchants.activity.AddAddressActivity;
import com.calrelin.merchants.activity.AddressActivity;
import com.calrelin.merchants.activity.AddressManageActivity;
import com.calrelin.merchants.activity.ConfirmOrderActivity;
import com.calrelin.merchants.activity.MallActivity;
import com.calrelin.merchants.activity.OrderDetailActivity;
import com.calrelin.merchants.activity.PaySuccessActivity;
import com.calrelin.merchants.adapter.OrderAdapter;
import com.calrelin.merchants.fragment.ShopCarFragment;
import com.calrelin.merchants.fragment.ShopOrderFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The supply mall's orders: confirm and pay, the mall order list, the address book. */
public class MallOrderTest extends JobTest {

    /** Ticks the given cart lines (none: all) and confirms them. */
    static ConfirmOrderActivity confirm(JobTest test, MallActivity mall, int... lines) {
        // The cart tab is clicked only when its page is not already on screen.
        View page = fragment(mall, ShopCarFragment.class).getView();
        if (!page.isShown()) test.click(mall, R.id.tab_shopcar);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // With no indexes, check-all selects every line. Otherwise only the choose button of each
        // given row is tapped, so confirm(test, mall, 0) ticks just the first row.
        if (lines.length == 0) tap(page, R.id.tv_check_all);
        for (int line : lines) tap(row(list, line), R.id.btn_choose);
        tap(page, R.id.btn_sure);
        // next() asserts that the sure button started ConfirmOrderActivity, then opens it.
        return test.next(ConfirmOrderActivity.class);
    }

    /**
     * New orders are appended to the backend list, so right after a POST the last entry is the
     * order just placed. An empty list throws IndexOutOfBoundsException.
     */
    static JsonObject lastOrder() {
        List<JsonObject> orders = backend.state().orders;
        return orders.get(orders.size() - 1);
    }

    @Test
    public void balancePayOpensTheOrderAndItsSuccessPage() {
        MallActivity mall = MallTest.mall(this);
        ConfirmOrderActivity confirm = confirm(this, mall);
        RecyclerView lines = confirm.findViewById(R.id.recycleView);
        // Three cart lines, the first with quantity 2. Goods of 249.00 plus 5.00 delivery give the
        // 254.00 order total.
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("x2", text(row(lines, 0), R.id.tv_goods_count));
        assertEquals("¥249.00", text(confirm, R.id.tv_total_price));
        assertEquals("¥5.00", text(confirm, R.id.tv_delivery_price));
        assertEquals("¥254.00", text(confirm, R.id.tv_order_price));
        // The receiver arrives from the network, so the test waits for the name before reading the
        // address.
        waitUntil(() -> "张三".equals(text(confirm, R.id.tv_name)));
        assertEquals("舟山市定海区解放路1号", text(confirm, R.id.tv_address));

        // No payment way is chosen yet, so the screen only toasts and sends no order.
        click(confirm, R.id.btn_pay_sure);
        assertEquals("请选择支付方式", toast());
        click(confirm, R.id.ll_account);
        click(confirm, R.id.btn_pay_sure);
        waitUntil(confirm::isFinishing);
        String post = last("POST order/order");
        // Paying from the balance sends all three cart ids, pay_type=3 and the seed's default
        // address 501.
        assertTrue(post, post.contains("cart_ids=401,402,403") && post.contains("pay_type=3") && post.contains("address_id=501"));
        assertEquals("1", lastOrder().get("order_status").getAsString());
        // The balance left is 1246.00, which with the 254.00 paid means a seeded balance of
        // 1500.00.
        assertEquals("1246.00", backend.state().store.get("store_balance").getAsString());
        // One detail under one success page; 查看订单 closes the page onto the new order's detail.
        PaySuccessActivity success = next(PaySuccessActivity.class);
        // Paying opens the success page and then the order's detail, and nothing after them.
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals(lastOrder().get("order_id").getAsString(), detail.getIntent().getStringExtra("order_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // btn_look finishes only the success page, which leaves the detail open underneath.
        click(success, R.id.btn_look);
        assertTrue(success.isFinishing());
        assertFalse(detail.isFinishing());
        // The mall's cart count hides once the ordered lines leave the cart.
        waitUntil(() -> mall.findViewById(R.id.tv_goods_number).getVisibility() == View.GONE);
    }

    @Test
    public void alipayAndWechatEndUnpaid() {
        MallActivity mall = MallTest.mall(this);
        // Ticking only row 0 gives a 165.00 order total.
        ConfirmOrderActivity confirm = confirm(this, mall, 0);
        assertEquals("¥165.00", text(confirm, R.id.tv_order_price));
        waitUntil(() -> "张三".equals(text(confirm, R.id.tv_name)));
        // Lowering the balance to 100.00, below the 165.00 total, makes balance payment fail with
        // "余额不足". The order count is taken after that attempt.
        backend.state().store.addProperty("store_balance", "100.00");
        click(confirm, R.id.ll_account);
        click(confirm, R.id.btn_pay_sure);
        waitUntil(() -> "余额不足".equals(toast()));
        int orders = backend.state().orders.size();
        click(confirm, R.id.ll_alipay);
        click(confirm, R.id.btn_pay_sure);
        // An Alipay attempt adds exactly one order, sends pay_type=1, leaves the order at status
        // "0" and keeps the confirm screen open.
        waitUntil(() -> "支付失败".equals(toast()));
        assertTrue(last("POST order/order").contains("pay_type=1"));
        assertEquals(orders + 1, backend.state().orders.size());
        assertEquals("0", lastOrder().get("order_status").getAsString());
        assertFalse(confirm.isFinishing());

        ShopCarFragment cart = fragment(mall, ShopCarFragment.class);
        RecyclerView list = cart.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> "东北大米10kg".equals(text(row(list, 0), R.id.tv_shop)));
        // Clears the earlier "支付失败" so that the wait below can only pass on the WeChat attempt's
        // own toast.
        ShadowToast.reset();
        ConfirmOrderActivity again = confirm(this, mall, 0);
        waitUntil(() -> "张三".equals(text(again, R.id.tv_name)));
        click(again, R.id.ll_wechat);
        click(again, R.id.btn_pay_sure);
        waitUntil(() -> "支付失败".equals(toast()));
        String post = last("POST order/order");
        assertTrue(post, post.contains("pay_type=2") && post.contains("cart_ids=402"));
        assertEquals("0", lastOrder().get("order_status").getAsString());
    }

    @Test
    public void mallOrdersListByTabPayAgainCancelAndOpen() throws Exception {
        MallActivity mall = MallTest.mall(this);
        click(mall, R.id.tab_order);
        View page = fragment(mall, ShopOrderFragment.class).getView();
        // The tab strip's first child holds one view per tab, and the pager's adapter gives each
        // tab's fragment.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.sales_tablayout)).getChildAt(0);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.sales_viewPager)).getAdapter();
        // For each tab, the expected order_status filter and row count: all orders give 5, and
        // statuses 0, 2 and 4 give 1 each.
        String[] status = {"", "0", "2", "4"};
        int[] sizes = {5, 1, 1, 1};
        RecyclerView[] lists = new RecyclerView[4];
        for (int t = 3; t >= 0; t--) {
            tap(tabs.getChildAt(t), 0);
            RecyclerView list = lists[t] = pages.getItem(t).getView().findViewById(R.id.recycleView);
            int size = sizes[t];
            // Waits until the tab's adapter holds exactly the expected number of rows.
            waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == size);
            String st = status[t];
            // The all tab must send no order_status. The others need the value followed by a comma
            // or closing brace, so status 2 does not match order_status=20.
            assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("GET store/getorders") && r.contains("order_type=3")
                    && (st.isEmpty() ? !r.contains("order_status") : r.matches(".*order_status=" + st + "[,}].*"))));
        }
        // The unpaid tab's one row is order 2101. Only unpaid rows show the pay button.
        View unpaid = row(lists[1], 0);
        assertEquals("CH2101", text(unpaid, R.id.tv_order_store));
        assertEquals("待付款", text(unpaid, R.id.tv_order_status));
        assertTrue(unpaid.findViewById(R.id.btn_pay).isShown());
        assertFalse(row(lists[2], 0).findViewById(R.id.btn_pay).isShown());
        // Pays 2101 again once per shipping option: option one must send pay_type=1 and option two
        // pay_type=2. Toasts are reset each time so that each wait sees its own failure.
        for (int way : new int[]{R.id.ll_shipping_one, R.id.ll_shipping_two}) {
            ShadowToast.reset();
            tap(unpaid, R.id.btn_pay);
            Window dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow();
            tap(dialog.getDecorView(), way);
            tap(dialog.getDecorView(), R.id.btn_sure);
            waitUntil(() -> "支付失败".equals(toast()));
            String pay = last("GET order/alipay");
            assertTrue(pay, pay.contains("order_no=" + backend.state().order("2101").get("order_no").getAsString()));
            assertTrue(pay, pay.contains("pay_type=" + (way == R.id.ll_shipping_one ? 1 : 2)));
        }
        // A newer unpaid order comes in: the list is pulled, and 2101 is cancelled while the new list is on its way.
        JsonObject newer = backend.state().order("2101").deepCopy();
        newer.addProperty("order_id", "2106");
        newer.addProperty("order_no", "88002106");
        // A far-future creation time makes the copy 2106 the newest unpaid order.
        newer.addProperty("gmt_create", "9999-01-01 00:00:00");
        backend.state().orders.add(newer);
        // Drains the main looper, so the only task that can appear next is the pulled list's
        // answer.
        idle();
        pull(lists[1]);
        // the main thread had nothing left to run, so what waits on it now is the pulled list,
        // back when 2101's cancel is tapped
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
        // Cancelling 2101 while the refresh answer is still pending tests that neither reply
        // overwrites the other.
        unpaid.findViewById(R.id.btn_cancel).performClick();
        OrderAdapter rows = (OrderAdapter) lists[1].getAdapter();
        // Both updates must land: the unpaid tab shows 2106 still unpaid on top and 2101 cancelled
        // below it, with status "7".
        waitUntil(() -> rows.getData().size() == 2 && rows.getData().stream().anyMatch(o -> "7".equals(o.getOrder_status())));
        assertEquals("待付款", text(row(lists[1], 0), R.id.tv_order_status));
        assertEquals("未付款的取消订单", text(row(lists[1], 1), R.id.tv_order_status));
        assertTrue(last("PUT order/order").contains("order_id=2101"));
        assertEquals("7", backend.state().order("2101").get("order_status").getAsString());

        // Tapping the cancelled row itself opens the detail of 2101.
        tap(row(lists[1], 1), 0);
        assertEquals("2101", next(OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    /** Presses a row and holds it past the long-press time before letting go, as a finger does. */
    private static void hold(View row) {
        // Both events share the down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One second is past the platform's long-press timeout, so the long click fires before
        // ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void addAnAddressFromTheConfirmScreenAndPickIt() {
        // With no addresses, the confirm screen toasts a message starting "暂无收货地址".
        backend.state().addresses.clear();
        ConfirmOrderActivity confirm = confirm(this, MallTest.mall(this));
        waitUntil(() -> toast() != null && toast().startsWith("暂无收货地址"));
        click(confirm, R.id.ll_account);
        click(confirm, R.id.btn_pay_sure);
        // Balance is chosen but no address is, so paying stops at "请选择地址".
        assertEquals("请选择地址", toast());
        click(confirm, R.id.layout_address);
        AddressManageActivity manage = next(AddressManageActivity.class);
        // The address list opened from the confirm screen is started with the type extra 2.
        assertEquals(2, manage.getIntent().getIntExtra("type", 0));
        RecyclerView list = manage.findViewById(R.id.recycleView);
        click(manage, R.id.tv_right);
        AddAddressActivity add = next(AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("1390000000");
        ((EditText) add.findViewById(R.id.et_detail)).setText("3号门");
        // Name, mobile and detail are filled but the position is still empty, which gives "请完善内容".
        click(add, R.id.tv_add);
        assertEquals("请完善内容", toast());
        click(add, R.id.tv_position);
        AddressActivity place = next(AddressActivity.class);
        ((EditText) place.findViewById(R.id.et_address)).setText("渔港");
        RecyclerView places = place.findViewById(R.id.recycler_view);
        // Waits for more than one place suggestion before picking the first. Picking finishes the
        // place screen, and returnTo fills the position.
        waitUntil(() -> places.getAdapter().getItemCount() > 1);
        tap(row(places, 0), 0);
        assertTrue(place.isFinishing());
        returnTo(add, place);
        assertEquals("定海区渔港路12号", text(add, R.id.tv_position));
        // The ten-digit mobile is refused with "请输入正确手机号". The eleven-digit number set next is
        // accepted.
        click(add, R.id.tv_add);
        assertEquals("请输入正确手机号", toast());
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000000");
        click(add, R.id.tv_add);
        waitUntil(add::isFinishing);
        assertEquals("操作成功", toast());
        String sent = last("GET store/addaddress");
        // The request carries the picked place's latitude, 30.0203, and is_default=0 because the
        // switch was never touched.
        assertTrue(sent, sent.contains("mobile=13900000000") && sent.contains("address_lat=30.0203") && sent.contains("is_default=0"));

        // Resuming the list screen reloads it, and it now holds the one new address.
        resume(manage);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View added = row(list, 0);
        assertEquals("定海区渔港路12号 3号门", text(added, R.id.tv_address));
        // The only address shows the default badge even though it was sent with is_default=0.
        assertTrue(added.findViewById(R.id.tv_default).isShown());
        // Tapping the row picks it and finishes the list. returnTo then fills the receiver on the
        // confirm screen, and paying sends that address's id.
        tap(added, 0);
        assertTrue(manage.isFinishing());
        returnTo(confirm, manage);
        assertEquals("王五", text(confirm, R.id.tv_name));
        click(confirm, R.id.btn_pay_sure);
        waitUntil(confirm::isFinishing);
        assertTrue(last("POST order/order").contains("address_id=" + backend.state().addresses.get(0).get("address_id").getAsString()));
    }

    @Test
    public void editSetDefaultAndDeleteAddresses() {
        ConfirmOrderActivity confirm = confirm(this, MallTest.mall(this));
        click(confirm, R.id.layout_address);
        AddressManageActivity manage = next(AddressManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recycleView);
        // The seed has two addresses, 501 and 502, and only row 0 shows the default badge.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(row(list, 0).findViewById(R.id.tv_default).isShown());
        assertFalse(row(list, 1).findViewById(R.id.tv_default).isShown());
        tap(row(list, 1), R.id.tv_edit);
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000003", ((EditText) edit.findViewById(R.id.et_mobile)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("3号仓库");
        // Toggling the switch on the second address sends is_default=1 along with its new detail.
        click(edit, R.id.switch_is_default);
        click(edit, R.id.tv_add);
        waitUntil(edit::isFinishing);
        assertEquals("操作成功", toast());
        String sent = last("GET store/editaddress");
        assertTrue(sent, sent.contains("address_id=502") && sent.contains("is_default=1") && sent.contains("address_detail=3号仓库"));

        // After the reload the badge has moved to row 1, which is address 502, while the row order
        // stays the same.
        resume(manage);
        waitUntil(() -> !row(list, 0).findViewById(R.id.tv_default).isShown());
        assertTrue(row(list, 1).findViewById(R.id.tv_default).isShown());
        // A long press opens the delete dialog instead of picking the row, so the list screen
        // stays open.
        hold(row(list, 0));
        assertFalse(manage.isFinishing());
        tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.btn_address_delete);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Deleting 501 leaves only 502, which carries the edited detail.
        assertTrue(last("GET store/deleteaddress").contains("address_id=501"));
        assertEquals("3号仓库", backend.state().addresses.get(0).get("address_detail").getAsString());
        assertEquals(1, backend.state().addresses.size());
    }
}
