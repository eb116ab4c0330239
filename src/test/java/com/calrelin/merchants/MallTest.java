/*
 * Robolectric tests that drive the mall screens through their views against the fake backend that
 * JobTest provides, which also supplies login, click, next, waitUntil, idle, text and toast.
 * mall() logs in, drains the activities home started and opens the mall. fragment() and row()
 * reach into fragments and laid-out list rows, last() reads the backend's request log, and tap()
 * clicks then idles the main looper. The tests share the backend's cart state and the shadow
 * application's queue of started activities, so each test reads that queue only after draining it
 * or right after its own click.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.ConfirmOrderActivity;
import com.calrelin.merchants.activity.GoodsDetailActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.MallActivity;
import com.calrelin.merchants.activity.SearchActivity;
import com.calrelin.merchants.fragment.ClassifyFragment;
import com.calrelin.merchants.fragment.ShopCarFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


/** The supply mall: browsing the goods, search, goods detail and the cart. */
public class MallTest extends JobTest {

    /** Opens the mall from home (it loads the cart first), past the screens home asked for at its start. */
    static MallActivity mall(JobTest test) {
        MainActivity home = test.login();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        // The empty loop above discards every activity home started at login, so the wait below
        // can only be ended by the mall that this click starts.
        test.click(home, R.id.tv_replenish_mall);
        // peek leaves the intent queued, so next() can still take it and build the mall from it.
        waitUntil(() -> app.peekNextStartedActivity() != null);
        return test.next(MallActivity.class);
    }

    /**
     * Returns the first attached fragment of the class; when none is attached it throws an
     * AssertionError carrying the class name, which fails the test.
     */
    static <T extends Fragment> T fragment(MallActivity mall, Class<T> type) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The row view at a position of a list, laid out so its holders exist. */
    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the list binds no holders, so
        // findViewHolderForAdapterPosition would return null and reading itemView would throw;
        // positions beyond what fits in 4000 pixels stay null too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest API call that starts so. */
    static String last(String start) {
        // Every match overwrites found, so the last logged request wins; it is null when no
        // request matched.
        String found = null;
        for (String r : backend.requests) if (r.startsWith(start)) found = r;
        return found;
    }

    /**
     * Quantities go to the server as deltas, and the badge follows the cart total: it starts at 7,
     * becomes 8 after adding one, 7 after removing one, then 7 + 4 = 11 when the dialog turns 1
     * into 5.
     */
    @Test
    public void browseGroupsTheGoodsAndChangesTheCart() {
        // After recreation the container must hold exactly three fragments, so restored fragments
        // must not be stacked under new ones.
        MallActivity mall = recreate(mall(this));
        assertEquals(3, mall.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl).count());
        TextView badge = mall.findViewById(R.id.tv_goods_number);
        assertEquals("7", badge.getText().toString());
        View page = fragment(mall, ClassifyFragment.class).getView();
        RecyclerView kinds = page.findViewById(R.id.classify_recycle_view), goods = page.findViewById(R.id.shop_recycle_view);
        waitUntil(() -> kinds.getAdapter().getItemCount() == 3);
        assertEquals("水果", text(row(kinds, 0), R.id.tv_classify));
        assertEquals("苹果整箱", text(row(goods, 0), R.id.tv_shop));
        assertEquals("2", text(row(goods, 0), R.id.tv_number));
        // A good that is not in the cart hides its quantity.
        assertEquals(View.GONE, row(goods, 1).findViewById(R.id.tv_number).getVisibility());

        tap(row(goods, 1), R.id.tv_add);
        waitUntil(() -> "1".equals(text(row(goods, 1), R.id.tv_number)));
        assertTrue(last("POST cart/cart").contains("goods_num=1"));
        assertEquals("8", badge.getText().toString());
        tap(row(goods, 0), R.id.tv_minus);
        waitUntil(() -> "1".equals(text(row(goods, 0), R.id.tv_number)));
        assertTrue(last("POST cart/cart").contains("goods_num=-1"));
        // Tapping the number opens the edit dialog inside the page, not a separate window.
        tap(row(goods, 0), R.id.tv_number);
        ((EditText) page.findViewById(R.id.et_number)).setText("5");
        tap(page, R.id.tv_sure);
        waitUntil(() -> "5".equals(text(row(goods, 0), R.id.tv_number)));
        // The dialog sends the difference between the typed and the current quantity, 5 - 1 = 4.
        assertTrue(last("POST cart/cart").contains("goods_num=4"));
        assertEquals(View.GONE, page.findViewById(R.id.dialog_number_edit).getVisibility());
        assertEquals("11", badge.getText().toString());
        assertEquals(5, backend.state().cart.get(0).get("goods_num").getAsInt());
        // An empty entry closes the dialog without changing the quantity or the badge.
        tap(row(goods, 0), R.id.tv_number);
        ((EditText) page.findViewById(R.id.et_number)).setText("");
        tap(page, R.id.tv_sure);
        assertEquals(View.GONE, page.findViewById(R.id.dialog_number_edit).getVisibility());
        assertEquals("5", text(row(goods, 0), R.id.tv_number));

        // Id 0 taps the category row itself, which reloads the goods list for the third category.
        tap(row(kinds, 2), 0);
        assertEquals("保鲜袋", text(row(goods, 0), R.id.tv_shop));
        assertEquals("4", text(row(goods, 0), R.id.tv_number));
        tap(row(goods, 1), R.id.tv_add);
        // Adding beyond the stock is refused with a toast, and neither the row nor the badge
        // changes.
        waitUntil(() -> "库存不足".equals(toast()));
        assertEquals(View.GONE, row(goods, 1).findViewById(R.id.tv_number).getVisibility());
        assertEquals("11", badge.getText().toString());
    }

    /**
     * The mall is not recreated here, so it stays underneath search and detail and updates its
     * badge from there.
     */
    @Test
    public void searchAndDetailAddToTheCart() {
        MallActivity mall = mall(this);
        View page = fragment(mall, ClassifyFragment.class).getView();
        tap(page, R.id.et_search);
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("整箱");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The query matches two goods in the seeded data.
        waitUntil(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("香蕉整箱", text(row(found, 1), R.id.tv_shop));
        tap(row(found, 1), R.id.tv_add);
        waitUntil(() -> "1".equals(text(row(found, 1), R.id.tv_number)));
        // The badge of the mall underneath follows an add made on the search screen, from 7 to 8.
        assertEquals("8", ((TextView) mall.findViewById(R.id.tv_goods_number)).getText().toString());

        tap(row(found, 0), 0);
        GoodsDetailActivity detail = next(GoodsDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the name before reading any
        // field.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_goods_name).length() > 0);
        assertEquals("苹果整箱", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        assertEquals("¥80.00", text(detail.getWindow().getDecorView(), R.id.tv_goods_price));
        assertEquals("销售120 库存50", text(detail.getWindow().getDecorView(), R.id.tv_annotation));
        assertEquals("红富士苹果，每箱10斤", text(detail.getWindow().getDecorView(), R.id.webView).trim());
        click(detail, R.id.tv_add_cart);
        waitUntil(() -> "添加购物车成功".equals(toast()));
        // The first cart entry goes from 2 to 3 and the badge from 8 to 9.
        assertEquals(3, backend.state().cart.get(0).get("goods_num").getAsInt());
        assertEquals("9", ((TextView) mall.findViewById(R.id.tv_goods_number)).getText().toString());
    }

    @Test
    public void cartTicksSumsChangesAndDeletes() throws Exception {
        MallActivity mall = mall(this);
        click(mall, R.id.tab_shopcar);
        View page = fragment(mall, ShopCarFragment.class).getView();
        assertTrue(page.isShown());
        RecyclerView lines = page.findViewById(R.id.recycler_view);
        TextView total = page.findViewById(R.id.tv_check_all_price);
        assertEquals(4, lines.getAdapter().getItemCount());
        assertEquals("¥5.00", text(row(lines, 3), R.id.tv_delivery_price));
        assertEquals("东北大米10kg", text(row(lines, 1), R.id.tv_shop));
        assertEquals("55.00", text(row(lines, 1), R.id.tv_price));
        // With nothing ticked the total is zero and the confirm button starts no activity.
        assertEquals("0.00", total.getText().toString());
        tap(page, R.id.btn_sure);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(row(lines, 0), R.id.btn_choose);
        assertEquals("165.00", total.getText().toString());
        tap(page, R.id.tv_check_all);
        assertEquals("254.00", total.getText().toString());
        tap(row(lines, 1), R.id.tv_add);
        waitUntil(() -> "309.00".equals(total.getText().toString()));
        tap(row(lines, 2), R.id.tv_number);
        ((EditText) page.findViewById(R.id.et_number)).setText("2");
        tap(page, R.id.tv_sure);
        waitUntil(() -> "292.00".equals(total.getText().toString()));
        assertTrue(last("POST cart/cart").contains("goods_num=-2"));
        // The badge moves by the same deltas: 7 + 1 - 2 = 6.
        assertEquals("6", ((TextView) mall.findViewById(R.id.tv_goods_number)).getText().toString());
        tap(row(lines, 2), R.id.tv_number);
        ((EditText) page.findViewById(R.id.et_number)).setText("");
        tap(page, R.id.tv_sure);
        assertEquals(View.GONE, page.findViewById(R.id.dialog_number_edit).getVisibility());
        assertEquals("292.00", total.getText().toString());

        tap(page, R.id.tv_check_all);
        tap(row(lines, 2), R.id.btn_choose);
        // The right-hand title switches the page to edit mode, where the bottom button deletes
        // instead of confirming.
        tap(page, R.id.tv_right);
        assertEquals("删除", text(page, R.id.btn_sure));
        tap(page, R.id.btn_sure);
        JsonObject deleted = backend.state().cart.get(2);
        waitUntil(() -> deleted.get("goods_num").getAsInt() == 0);
        assertEquals("确定", text(page, R.id.btn_sure));
        // Deleting the two-piece line drops the badge from 6 to 4 and the list from four rows to
        // three.
        assertEquals("4", ((TextView) mall.findViewById(R.id.tv_goods_number)).getText().toString());
        assertEquals(3, lines.getAdapter().getItemCount());

        // The deleted line has left the cart: the order is made from the others.
        ConfirmOrderActivity confirm = MallOrderTest.confirm(this, mall);
        assertEquals(2, confirm.<RecyclerView>findViewById(R.id.recycleView).getAdapter().getItemCount());
        // Paying from the account balance finishes the confirm screen once the server accepts the
        // order.
        click(confirm, R.id.ll_account);
        click(confirm, R.id.btn_pay_sure);
        waitUntil(confirm::isFinishing);
        assertEquals(2, MallOrderTest.lastOrder().getAsJsonArray("cart").size());
        assertEquals("1225.00", backend.state().store.get("store_balance").getAsString());
        // The badge hides once the order has emptied the cart.
        waitUntil(() -> mall.findViewById(R.id.tv_goods_number).getVisibility() == View.GONE);

        // Restoring the deleted entry on the backend and pulling to refresh shows it again with
        // quantity 6.
        deleted.addProperty("goods_num", 6);
        pull(lines);
        waitUntil(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("6", text(row(lines, 0), R.id.tv_number));
    }

    /** Taps a view inside a row or page (0: the row itself). */
    static void tap(View parent, int id) {
        (id == 0 ? parent : parent.findViewById(id)).performClick();
        // idle runs the work the click posted to the main looper, so the next assertion sees its
        // effect.
        idle();
    }
}
