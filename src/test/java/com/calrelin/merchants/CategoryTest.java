/*
 * Robolectric test of the goods-category screens. It reaches the list through the goods manager,
 * adds a category, renames one and deletes one after its confirm dialog, checking toasts, list
 * order and backend state. names() reads the category names straight from the list adapter's data.
 * more() opens a row's action dialog, which holds the edit and delete buttons.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.ClassificationGoodsActivity;
import com.calrelin.merchants.activity.ClassifyAddActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.bean.CategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Goods categories: list, add, rename, delete after the confirm. */
public class CategoryTest extends JobTest {

    @Test
    public void addRenameAndDeleteCategories() {
        click(login(), R.id.tv_goods_manager);
        ShopManagerActivity shops = next(ShopManagerActivity.class);
        // The category button is awaited because it only appears once the manager screen has
        // loaded.
        waitUntil(() -> shops.findViewById(R.id.btn_goods_classify) != null);
        shops.findViewById(R.id.btn_goods_classify).performClick();
        ClassificationGoodsActivity categories = next(ClassificationGoodsActivity.class);
        // The backend starts with three categories in this order.
        waitUntil(() -> names(categories).size() == 3);
        assertEquals(List.of("水果", "蔬菜", "饮品"), names(categories));

        click(categories, R.id.tv_right);
        ClassifyAddActivity add = next(ClassifyAddActivity.class);
        click(add, R.id.btn_sure);
        assertEquals("请输入商品分类", toast());
        add.<EditText>findViewById(R.id.edit_text).setText("坚果");
        click(add, R.id.btn_sure);
        waitUntil(add::isFinishing);
        assertEquals("新增成功", toast());
        // Brings the list back to the front, where it reloads; the new category is appended last.
        resume(categories);
        waitUntil(() -> names(categories).size() == 4);
        assertEquals("坚果", names(categories).get(3));

        more(categories, 1).findViewById(R.id.btn_shop_editor).performClick();
        ClassifyAddActivity rename = next(ClassifyAddActivity.class);
        EditText text = rename.findViewById(R.id.edit_text);
        // The rename screen is the add screen prefilled with the row's current name.
        assertEquals("蔬菜", text.getText().toString());
        text.setText("时令蔬菜");
        click(rename, R.id.btn_sure);
        waitUntil(rename::isFinishing);
        assertEquals("修改成功", toast());
        // The rename request carries the id of the second seeded category.
        assertTrue(backend.requests.get(backend.requests.size() - 1).contains("category_id=12"));
        resume(categories);
        waitUntil(() -> names(categories).get(1).equals("时令蔬菜"));

        more(categories, 0).findViewById(R.id.btn_shop_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("被删除分类中的商品将被下架到仓库", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(categories).size() == 3);
        // Deleting the first row leaves the renamed category first and the new one last.
        assertEquals(List.of("时令蔬菜", "饮品", "坚果"), names(categories));
        // Goods of the deleted category, id 11, end with status 2, the same status off-sale goods
        // get in GoodsTest.
        for (JsonObject g : backend.state().goods) {
            if (g.get("category_id").getAsString().equals("11")) assertEquals("2", g.get("goods_status").getAsString());
        }
    }

    private static List<String> names(ClassificationGoodsActivity categories) {
        List<String> out = new ArrayList<>();
        for (Object c : adapter(categories).getData()) out.add(((CategoryBean) c).getCategory_content());
        return out;
    }

    private static BaseQuickAdapter<?, ?> adapter(ClassificationGoodsActivity categories) {
        return (BaseQuickAdapter<?, ?>) categories.<RecyclerView>findViewById(R.id.recycler_view).getAdapter();
    }

    /** Opens a row's dialog by its "more" button. */
    private static android.app.Dialog more(ClassificationGoodsActivity categories, int position) {
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        // Idling first lets pending layout finish so the row's view holder exists; idling after
        // the click lets the dialog appear.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_more).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

}
