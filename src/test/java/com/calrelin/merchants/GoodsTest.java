package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.bean.GoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;

/** The store's own goods: lists by status, on/off sale and delete, search, add and edit, stock images. */
public class GoodsTest extends JobTest {

    @Test
    public void goodsListsByStatusWithCountsPagesAndPreview() {
        ShopManagerActivity shops = openGoods();
        assertEquals("[出售中(11), 告罄(2), 仓库中(2), 最新(4)]", texts(shops.findViewById(R.id.tablayout)).toString());
        RecyclerView list = list(shops, 0);
        waitUntil(() -> adapter(list).getData().size() == 10);
        assertEquals("猕猴桃", ((GoodsBean) adapter(list).getItem(0)).getGoods_name());
        list.scrollToPosition(10);
        waitUntil(() -> adapter(list).getData().size() == 11);
        assertTrue(backend.requests.toString().contains("page=1"));

        row(list, 8, R.id.iv_shop);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(List.of(backend.url() + "files/g101.png", backend.url() + "files/g101b.png"),
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));

        backend.state().goods.get(0).addProperty("goods_name", "冰糖心苹果");
        pull(list);
        waitUntil(() -> adapter(list).getData().size() == 10);
        assertEquals("冰糖心苹果", ((GoodsBean) adapter(list).getItem(8)).getGoods_name());
    }

    @Test
    public void onAndOffSaleAndDeleteOneByItsDialogOrABatch() {
        ShopManagerActivity shops = openGoods();
        waitUntil(() -> adapter(list(shops, 0)).getData().size() == 10);
        row(list(shops, 0), 0, R.id.btn_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_shop_up).getVisibility());
        dialog.findViewById(R.id.btn_shop_down).performClick();
        tabsBecome(shops, "[出售中(10), 告罄(2), 仓库中(3), 最新(4)]");
        assertTrue(last("store/oprationgoods").matches(".*(type=2.*goods_id=113|goods_id=113.*type=2).*"));
        assertEquals("2", goods("113").get("goods_status").getAsString());

        // the rebuilt tab lists afresh and its batch mode still works
        RecyclerView onSale = list(shops, 0);
        waitUntil(() -> adapter(onSale).getData().size() == 10);
        assertEquals("有机黄瓜", ((GoodsBean) adapter(onSale).getItem(0)).getGoods_name());
        click(shops, R.id.tv_right);
        View page = (View) onSale.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("下架", ((TextView) page.findViewById(R.id.btn_sure)).getText().toString());
        row(onSale, 0, R.id.btn_choose);
        row(onSale, 1, R.id.btn_choose);
        page.findViewById(R.id.btn_sure).performClick();
        tabsBecome(shops, "[出售中(8), 告罄(2), 仓库中(5), 最新(4)]");
        assertTrue(last("store/oprationgoods").contains("goods_id=105,104"));

        shops.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        idle();
        click(shops, R.id.tv_right);
        RecyclerView warehouse = list(shops, 2);
        waitUntil(() -> adapter(warehouse).getData().size() == 5);
        page = (View) warehouse.getParent().getParent();
        assertEquals("上架", ((TextView) page.findViewById(R.id.btn_sure)).getText().toString());
        page.findViewById(R.id.tv_check_all).performClick();
        page.findViewById(R.id.btn_sure).performClick();
        tabsBecome(shops, "[出售中(13), 告罄(2), 仓库中(0), 最新(4)]");
        assertTrue(last("store/oprationgoods").contains("goods_id=113,108,105,104,107"));

        RecyclerView soldOut = list(shops, 1);
        waitUntil(() -> adapter(soldOut).getData().size() == 2);
        row(soldOut, 0, R.id.btn_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_delete).performClick();
        tabsBecome(shops, "[出售中(13), 告罄(1), 仓库中(0), 最新(4)]");
        assertNull(goods("103"));
    }

    private static void tabsBecome(ShopManagerActivity shops, String titles) {
        waitUntil(() -> texts(shops.findViewById(R.id.tablayout)).toString().equals(titles));
    }

    private static JsonObject goods(String id) {
        for (JsonObject g : backend.state().goods) if (id.equals(g.get("goods_id").getAsString())) return g;
        return null;
    }

    /** The last request the app sent to this path. */
    private static String last(String path) {
        String out = null;
        for (String r : backend.requests) if (r.startsWith("GET " + path + " ")) out = r;
        return out;
    }

    private ShopManagerActivity openGoods() {
        click(login(), R.id.tv_goods_manager);
        ShopManagerActivity shops = next(ShopManagerActivity.class);
        waitUntil(() -> shops.getSupportFragmentManager().getFragments().size() > 0);
        return shops;
    }

    private static RecyclerView list(ShopManagerActivity shops, int tab) {
        Fragment page = shops.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Scrolls to a list row and clicks a view in it. */
    private static void row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /** Pull to refresh: the gesture ends by calling the layout's refresh listener. */
    private static void pull(RecyclerView list) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
