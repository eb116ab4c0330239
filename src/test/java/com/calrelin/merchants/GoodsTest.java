/*
 * Robolectric tests of the store's own goods against the test backend. They cover the manager's
 * four status tabs with their counts, paging and refresh, and putting goods on or off sale or
 * deleting them singly or in batch. They also cover search with in-place edits, adding an item,
 * and picking stock images. openGoods logs in, opens the manager and stores it in shops, which
 * list(), tabsBecome() and openAdd() read, so each test calls it first, directly or through
 * openAdd. Results of started activities are handed back with receiveResult, and waitUntil covers
 * every backend round trip.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.SearchActivity;
import com.calrelin.merchants.activity.ShopEditActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.bean.GoodsBean;
import com.calrelin.merchants.bean.ImageSearchBean;
import com.calrelin.merchants.widget.TextAndEditView;
import com.calrelin.merchants.widget.TextAndTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cc.shinichi.library.view.ImagePreviewActivity;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The store's own goods: lists by status, on/off sale and delete, search, add and edit, stock images. */
public class GoodsTest extends JobTest {

    private ShopManagerActivity shops;

    @Test
    public void goodsListsByStatusWithCountsPagesAndPreview() {
        openGoods();
        // Tab titles read as name plus count; texts() gathers every TextView text under the tab
        // bar.
        assertEquals("[出售中(11), 告罄(2), 仓库中(2), 最新(4)]", texts(shops.findViewById(R.id.tablayout)).toString());
        RecyclerView list = list(0);
        // A page holds ten goods; scrolling to row 10 loads page 1 with the eleventh, since pages
        // count from 0.
        waitUntil(() -> adapter(list).getData().size() == 10);
        assertEquals("猕猴桃", ((GoodsBean) adapter(list).getItem(0)).getGoods_name());
        list.scrollToPosition(10);
        waitUntil(() -> adapter(list).getData().size() == 11);
        assertTrue(last("store/getgoods").contains("page=1"));

        // Row 8's image opens a preview of all that item's photos, split from its semicolon list.
        row(list, 8, R.id.iv_shop);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(List.of(backend.url() + "files/g101.png", backend.url() + "files/g101b.png"),
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));

        // Renames the first stored goods, which lists at row 8. Pulling to refresh reloads from
        // the first page, so the list drops back to ten rows and shows the new name.
        backend.state().goods.get(0).addProperty("goods_name", "冰糖心苹果");
        pull(list);
        waitUntil(() -> adapter(list).getData().size() == 10);
        assertEquals("冰糖心苹果", ((GoodsBean) adapter(list).getItem(8)).getGoods_name());
    }

    @Test
    public void onAndOffSaleAndDeleteOneByItsDialogOrABatch() {
        openGoods();
        waitUntil(() -> adapter(list(0)).getData().size() == 10);
        row(list(0), 0, R.id.btn_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An on-sale row's dialog hides the put-on-sale button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_shop_up).getVisibility());
        dialog.findViewById(R.id.btn_shop_down).performClick();
        tabsBecome("[出售中(10), 告罄(2), 仓库中(3), 最新(4)]");
        // The regex accepts either parameter order. type=2 moves the item to the warehouse, so on
        // sale drops to 10 and warehouse rises to 3.
        assertTrue(last("store/oprationgoods").matches(".*(type=2.*goods_id=113|goods_id=113.*type=2).*"));
        assertEquals("2", goods("113").get("goods_status").getAsString());

        // the rebuilt tab lists afresh and its batch mode still works
        RecyclerView onSale = list(0);
        waitUntil(() -> adapter(onSale).getData().size() == 10);
        assertEquals("有机黄瓜", ((GoodsBean) adapter(onSale).getItem(0)).getGoods_name());
        // The title-bar action switches the current page into batch mode, showing its bar with the
        // action for that tab.
        click(shops, R.id.tv_right);
        // The page root holding the batch bar is the list's grandparent.
        View page = (View) onSale.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("下架", ((TextView) page.findViewById(R.id.btn_sure)).getText().toString());
        row(onSale, 0, R.id.btn_choose);
        row(onSale, 1, R.id.btn_choose);
        page.findViewById(R.id.btn_sure).performClick();
        tabsBecome("[出售中(8), 告罄(2), 仓库中(5), 最新(4)]");
        // The ids are joined in the order the rows were ticked.
        assertTrue(last("store/oprationgoods").contains("goods_id=105,104"));

        // Switches to the warehouse tab before entering batch mode, where the action becomes
        // put-on-sale.
        shops.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2);
        idle();
        click(shops, R.id.tv_right);
        RecyclerView warehouse = list(2);
        waitUntil(() -> adapter(warehouse).getData().size() == 5);
        page = (View) warehouse.getParent().getParent();
        assertEquals("上架", ((TextView) page.findViewById(R.id.btn_sure)).getText().toString());
        page.findViewById(R.id.tv_check_all).performClick();
        page.findViewById(R.id.btn_sure).performClick();
        // Check-all picks all five warehouse goods: 8 + 5 = 13 on sale and 0 left in the
        // warehouse.
        tabsBecome("[出售中(13), 告罄(2), 仓库中(0), 最新(4)]");
        assertTrue(last("store/oprationgoods").contains("goods_id=113,108,105,104,107"));

        RecyclerView soldOut = list(1);
        waitUntil(() -> adapter(soldOut).getData().size() == 2);
        row(soldOut, 0, R.id.btn_more);
        // Delete from the row dialog runs without a confirm; the item leaves the backend and sold
        // out drops to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_delete).performClick();
        tabsBecome("[出售中(13), 告罄(1), 仓库中(0), 最新(4)]");
        assertNull(goods("103"));
    }

    @Test
    public void searchOwnGoodsThenActOnOrEditARowInPlace() {
        // Gives goods 105 a cost price so the edit screen's two-decimal display, 3.50, can be
        // checked.
        goods("105").addProperty("goods_costprice", "3.5");
        openGoods();
        click(shops, R.id.et_search);
        SearchActivity search = next(SearchActivity.class);
        EditText word = search.findViewById(R.id.et_search);
        word.setText("瓜");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitUntil(() -> adapter(found).getData().size() == 2);
        String query = last("store/getgoods");
        // A search sends the keyword, starts at page 0 and sends no type, so it covers every
        // status.
        assertTrue(query, query.contains("search_content=瓜") && query.contains("page=0") && !query.contains("type="));
        assertEquals("有机黄瓜", ((GoodsBean) adapter(found).getItem(0)).getGoods_name());

        row(found, 1, R.id.btn_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_down).performClick();
        waitUntil(() -> "2".equals(goods("110").get("goods_status").getAsString()));
        // Acting on a search row also updates the manager's tab counts.
        tabsBecome("[出售中(10), 告罄(2), 仓库中(3), 最新(4)]");

        row(found, 0, R.id.iv_shop);
        // In the search list the image tap opens the action dialog rather than a preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_editor).performClick();
        ShopEditActivity edit = next(ShopEditActivity.class);
        TextAndEditView name = edit.findViewById(R.id.tt_shop_name);
        waitUntil(() -> "有机黄瓜".equals(name.getTextRight()));
        assertEquals("3.50", edit.<EditText>findViewById(R.id.et_cost).getText().toString());
        assertEquals("千克/份", edit.<TextAndTextView>findViewById(R.id.tt_shop_unit).getTextRight());
        click(edit, R.id.tt_shop_unit);
        // The unit dialog's edit button picks the unit that is saved below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_editor).performClick();
        // The name keeps its ampersand all the way to the backend record.
        name.setTextRight("有机小黄瓜&番茄");
        edit.<EditText>findViewById(R.id.et_original).setText("9");
        click(edit, R.id.btn_shelves);
        waitUntil(edit::isFinishing);
        assertEquals("有机小黄瓜&番茄", goods("105").get("goods_name").getAsString());
        assertEquals("克/份", goods("105").get("goods_unit").getAsString());
        // The search row updates in place with the new name, and the list still has two rows.
        assertEquals("有机小黄瓜&番茄", ((GoodsBean) adapter(found).getItem(0)).getGoods_name());
        assertEquals(2, adapter(found).getData().size());
    }

    @Test
    public void addAGoodsItemAfterTheChecksInOrderWithUploadedImages() throws Exception {
        ShopEditActivity edit = openAdd();
        // Each save tap fails on the next missing field in order: name, category, original price,
        // selling price, stock, cover.
        click(edit, R.id.btn_shelves);
        assertEquals("请输入商品名称", toast());
        edit.<TextAndEditView>findViewById(R.id.tt_shop_name).setTextRight("蓝莓");
        click(edit, R.id.btn_shelves);
        assertEquals("提示请添加商品分类", toast());
        click(edit, R.id.tt_shop_classification);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Option 1 is the second category, saved as category id 12.
        picker.<NumberPicker>findViewById(R.id.options1).setValue(1);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertEquals("蔬菜", edit.<TextAndTextView>findViewById(R.id.tt_shop_classification).getTextRight());
        click(edit, R.id.btn_shelves);
        assertEquals("请输入原价", toast());
        EditText original = edit.findViewById(R.id.et_original), sell = edit.findViewById(R.id.et_sell);
        // Input filters rewrite prices: a leading dot gets a 0, and 05.678 loses its leading zero
        // and is cut, not rounded, to 5.67.
        original.setText(".5");
        assertEquals("0.5", original.getText().toString());
        click(edit, R.id.btn_shelves);
        assertEquals("请输入售价", toast());
        sell.setText("05.678");
        assertEquals("5.67", sell.getText().toString());
        edit.<EditText>findViewById(R.id.et_cost).setText("6.5");
        click(edit, R.id.tt_shop_unit);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_editor).performClick();
        EditText stock = edit.findViewById(R.id.et_inventory);
        // Zero stock counts as missing, and larger input is capped at 9999.
        stock.setText("0");
        click(edit, R.id.btn_shelves);
        assertEquals("请输入库存", toast());
        stock.setText("123456");
        assertEquals("9999", stock.getText().toString());
        click(edit, R.id.btn_shelves);
        assertEquals("请选择商品封面", toast());

        click(edit, R.id.image_cover);
        pick(edit, image());
        // Album picks are uploaded, and the backend stores them under names starting with up.
        waitUntil(() -> backend.state().files.keySet().stream().anyMatch(name -> name.startsWith("up")));
        RecyclerView grid = edit.findViewById(R.id.shop_recycle_view);
        // Calls the photo grid's item click at position 0 directly to open the image source
        // dialog.
        adapter(grid).getOnItemClickListener().onItemClick(adapter(grid), null, 0);
        pick(edit, image(), image());
        waitUntil(() -> adapter(grid).getData().size() == 3);
        click(edit, R.id.btn_shelves);
        waitUntil(edit::isFinishing);
        JsonObject added = backend.state().goods.get(backend.state().goods.size() - 1);
        assertEquals("蓝莓", added.get("goods_name").getAsString());
        assertEquals("12", added.get("category_id").getAsString());
        assertEquals("5.67", added.get("goods_price").getAsString());
        assertEquals("0.5", added.get("goods_oldprice").getAsString());
        assertEquals("6.5", added.get("goods_costprice").getAsString());
        assertEquals("克/份", added.get("goods_unit").getAsString());
        assertEquals("9999", added.get("goods_remain").getAsString());
        assertEquals("1", added.get("goods_status").getAsString());
        // Three uploaded file URLs joined by semicolons.
        assertTrue(added.get("goods_photo").getAsString().matches("(" + backend.url() + "files/up\\d+\\.png;?){3}"));
        // The new item is on sale and newest: on sale goes from 11 to 12 and latest from 4 to 5,
        // and it is listed first on its tab.
        tabsBecome("[出售中(12), 告罄(2), 仓库中(2), 最新(5)]");
        waitUntil(() -> adapter(list(0)).getItem(0) != null && "蓝莓".equals(((GoodsBean) adapter(list(0)).getItem(0)).getGoods_name()));
    }

    @Test
    public void stockImagesByKeywordPagedWithThePickLimit() {
        // Adds eleven stock images under one keyword, enough for a second page of results.
        for (int i = 0; i < 11; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("Title", "苹果");
            image.addProperty("PreviewUrl", backend.url() + "files/apple" + i + ".png");
            backend.state().images.add(image);
        }
        openGoods();
        RecyclerView onSale = list(0);
        waitUntil(() -> adapter(onSale).getData().size() == 10);
        row(onSale, 8, R.id.btn_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_shop_editor).performClick();
        ShopEditActivity edit = next(ShopEditActivity.class);
        // A click listener on the category row marks the edit screen as loaded.
        waitUntil(() -> edit.findViewById(R.id.tt_shop_classification).hasOnClickListeners());

        click(edit, R.id.image_cover);
        SearchActivity search = library("苹");
        // typing on before the first reply: only the last query's reply fills the list
        search.<EditText>findViewById(R.id.et_search).setText("苹果");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The first page fills ten rows; scrolling to row 10 loads page 1 and brings the list to
        // 12.
        waitUntil(() -> adapter(found).getData().size() == 10);
        found.scrollToPosition(10);
        waitUntil(() -> adapter(found).getData().size() == 12);
        assertTrue(last("store/searchimage").contains("page=1"));
        // The cover takes one stock image, so the second pick is refused with a toast and the
        // first, row 11, is kept.
        row(found, 11, R.id.btn_choose);
        row(found, 0, R.id.btn_choose);
        assertEquals("最多选择1照片", toast());
        save(search, edit);

        RecyclerView grid = edit.findViewById(R.id.shop_recycle_view);
        // Grid position 1 opens the source dialog for the other photos, which accept two picks.
        adapter(grid).getOnItemClickListener().onItemClick(adapter(grid), null, 1);
        search = library("鲜");
        RecyclerView two = search.findViewById(R.id.recycler_view);
        waitUntil(() -> adapter(two).getData().size() == 2);
        row(two, 0, R.id.btn_choose);
        row(two, 1, R.id.btn_choose);
        save(search, edit);
        click(edit, R.id.btn_shelves);
        waitUntil(edit::isFinishing);
        String files = backend.url() + "files/";
        // The new cover replaces the first photo, the second existing photo stays, and the two
        // library images follow. Library images are saved by URL, so no upload request is sent.
        assertEquals(files + "apple10.png;" + files + "g101b.png;" + files + "lib3.png;" + files + "lib4.png",
                goods("101").get("goods_photo").getAsString());
        // The manager's list row shows the new cover too.
        assertEquals(files + "apple10.png", ((GoodsBean) adapter(onSale).getItem(8)).getGoods_photo().split(";")[0]);
        assertNull(last("tools/upload"));
    }

    @Test
    public void aNewKeywordDropsThePicksMadeInTheOldList() {
        ShopEditActivity edit = openAdd();
        RecyclerView grid = edit.findViewById(R.id.shop_recycle_view);
        adapter(grid).getOnItemClickListener().onItemClick(adapter(grid), null, 0);
        SearchActivity search = library("苹果");
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitUntil(() -> adapter(found).getData().size() == 1);
        row(found, 0, R.id.btn_choose);
        // A new keyword clears the picks from the old list, so saving returns RESULT_CANCELED.
        search.<EditText>findViewById(R.id.et_search).setText("香蕉");
        waitUntil(() -> !adapter(found).getData().isEmpty()
                && "香蕉".equals(((ImageSearchBean.ItemsBean) adapter(found).getItem(0)).getTitle()));
        click(search, R.id.tv_right);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    /**
     * Opens the add screen from the on-sale page and waits until it has loaded.
     */
    private ShopEditActivity openAdd() {
        openGoods();
        waitUntil(() -> adapter(list(0)).getData().size() == 10);
        ((View) list(0).getParent().getParent()).findViewById(R.id.btn_add_shop).performClick();
        ShopEditActivity edit = next(ShopEditActivity.class);
        waitUntil(() -> edit.findViewById(R.id.tt_shop_classification).hasOnClickListeners());
        return edit;
    }

    /** Taps "图库" in the open source dialog and types the keyword into the stock-image search it opens. */
    private SearchActivity library(String keyword) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_down).performClick();
        SearchActivity search = next(SearchActivity.class);
        search.<EditText>findViewById(R.id.et_search).setText(keyword);
        return search;
    }

    /** Taps "保存" and hands the search screen's result back to the screen that asked for it. */
    private void save(SearchActivity search, Activity screen) {
        click(search, R.id.tv_right);
        assertTrue(search.isFinishing());
        // Robolectric doesn't route results, so the search screen's result code and intent are fed
        // to the screen that asked.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    /** Taps "相册" in the open source dialog and hands the picker stand-in's result back to the screen. */
    private static void pick(Activity screen, String... paths) {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_up).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(List.of(paths))));
        idle();
    }

    private static String image() throws IOException {
        File file = File.createTempFile("goods", ".png");
        file.deleteOnExit();
        // A valid 4×4 PNG file for the picker's result.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private void tabsBecome(String titles) {
        waitUntil(() -> texts(shops.findViewById(R.id.tablayout)).toString().equals(titles));
    }

    private static JsonObject goods(String id) {
        // Null when the backend holds no goods with that id.
        return backend.state().goods(id);
    }

    /** The last request the app sent to this path. */
    private static String last(String path) {
        String out = null;
        // Log lines read method, path, then the rest, so the pattern matches this path exactly.
        // The last match wins, and null means there was none.
        for (String r : backend.requests) if (r.matches("[A-Z]+ " + path + " .*")) out = r;
        return out;
    }

    private void openGoods() {
        click(login(), R.id.tv_goods_manager);
        shops = next(ShopManagerActivity.class);
        // Waits for the pager to attach its first fragments before any list is read.
        waitUntil(() -> shops.getSupportFragmentManager().getFragments().size() > 0);
    }

    private RecyclerView list(int tab) {
        // FragmentPagerAdapter tags pages android:switcher:<pager id>:<position>. Only a page that
        // has been created is found; otherwise page is null.
        Fragment page = shops.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** Scrolls to a list row and clicks a view in it. */
    private static void row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // A short idle lets the scroll lay out the row before its view holder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Preorder walk: a view's own text comes before its children's, so tab titles appear in tab
     * order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
