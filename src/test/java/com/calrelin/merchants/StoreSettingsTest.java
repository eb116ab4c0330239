/*
 * Checks the store's own settings screens against the test backend: the profile form, the place
 * search, the operating settings and the QR code. Each test logs in through home(), which also
 * waits for the store name so home's data is loaded before anything is clicked. The dialogs are
 * driven through pick, which sets NumberPicker wheels of the latest dialog and presses a button;
 * right, setRight and type read or fill rows of the app's own widgets. Results are checked on
 * screen and in backend.state(), whose store object the app's save requests change.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.AddressActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.QrCodeActivity;
import com.calrelin.merchants.activity.StoreManagerActivity;
import com.calrelin.merchants.activity.StoreSetActivity;
import com.calrelin.merchants.widget.TextAndTextViewLeft;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The store's own settings: its profile, the place search, the operating settings and its QR code. */
public class StoreSettingsTest extends JobTest {

    private MainActivity home() {
        MainActivity home = login();
        TextView name = home.findViewById(R.id.tv_business_name);
        // An empty name means home's store request has not answered yet.
        waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** Home → the logo's store sheet → "修改资料". */
    private StoreSetActivity storeSet(MainActivity home) {
        click(home, R.id.iv_business);
        // Presses the confirm button of the sheet the logo opens; the sheet stays the latest
        // dialog, which the profile test reads again at its end.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        return next(StoreSetActivity.class);
    }

    private static String right(Activity screen, int id) {
        return ((TextAndTextViewLeft) screen.findViewById(id)).getTextRight();
    }

    private static void setRight(Activity screen, int id, String text) {
        ((TextAndTextViewLeft) screen.findViewById(id)).setTextRight(text);
    }

    /** Types into the edit field of a label + edit row. */
    private static void type(Activity screen, int id, String text) {
        ViewGroup row = screen.findViewById(id);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Fills every EditText that is a direct child of the row; nested fields are not
            // reached.
            if (row.getChildAt(i) instanceof EditText) ((EditText) row.getChildAt(i)).setText(text);
        }
    }

    /** Turns the wheels of the picker dialog shown last, then presses one of its buttons. */
    private static Dialog pick(int button, int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3, R.id.options4};
        // Values go to options1..options4 in order, so at most four may be given and fewer leave
        // the rest as they are.
        for (int i = 0; i < values.length; i++) ((NumberPicker) dialog.findViewById(wheels[i])).setValue(values[i]);
        dialog.findViewById(button).performClick();
        // Lets the dialog's result and any request it starts run before the caller checks.
        idle();
        return dialog;
    }

    private static String store(String key) {
        return backend.state().store.get(key).getAsString();
    }

    private static RecyclerView places(AddressActivity address, String keyword) {
        ((EditText) address.findViewById(R.id.et_address)).setText(keyword);
        idle();
        return address.findViewById(R.id.recycler_view);
    }

    @Test
    public void storeProfileIsEditedAndHomeFollows() throws Exception {
        MainActivity home = home();
        StoreSetActivity set = storeSet(home);

        click(set, R.id.tt_shipping_time);
        // 18:00 to 9:00 is refused with a toast and the dialog stays open for the next pick.
        Dialog hours = pick(R.id.btn_sure, 18, 0, 9, 0);
        assertEquals("开始时间需早于结束时间", toast());
        pick(R.id.btn_sure, 8, 5, 20, 30);
        assertFalse(hours.isShowing());
        // Hour without padding, minutes with two digits: 8 and 5 give "8:05".
        assertEquals("8:05-20:30", right(set, R.id.tt_shipping_time));

        click(set, R.id.tt_store_address);
        AddressActivity address = next(AddressActivity.class);
        ((EditText) address.findViewById(R.id.et_address)).setText("渔");
        RecyclerView places = places(address, "渔港");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().size());
        places.getChildAt(0).performClick();
        // returnTo hands the picked place back to the profile screen, which fills in its address.
        returnTo(set, address);
        assertEquals("定海区渔港路12号", right(set, R.id.tt_store_address));

        click(set, R.id.ll_avatar);
        Intent picker = shadowOf(set).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 × 40 JPEG written to the cache stands as the photo the picker returns under
        // "select_result".
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File photo = new File(set.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg.toByteArray());
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(set).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent crop = shadowOf(set).getNextStartedActivity();
        // After a photo is picked the app asks the system to crop it.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Upload count before the crop, so the wait below only passes on a new upload.
        int uploads = backend.state().files.size();
        // the photo folder cannot be made: the crop is dropped without a crash
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photoes");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // A fresh stream each time, since a ByteArrayInputStream that has been read is spent.
        shadowOf(set.getContentResolver()).registerInputStream(StoreSetActivity.imageFilePath, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Removing the blocking file lets the second crop result go through.
        assertTrue(folder.delete());
        // the crop app writes the cropped picture where it was asked to
        shadowOf(set.getContentResolver()).registerInputStream(StoreSetActivity.imageFilePath, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitUntil(() -> backend.state().files.size() > uploads);

        // Each row is name, phone and the toast expected: an empty name, then an empty phone, then
        // a 7-character phone.
        String[][] mistakes = {{"", "", "请输入店铺名称"}, {"海风鲜果", "", "请输入联系电话"}, {"海风鲜果", "1234567", "电话号码大于8位"}};
        for (String[] mistake : mistakes) {
            type(set, R.id.te_store_name, mistake[0]);
            type(set, R.id.te_store_phone, mistake[1]);
            click(set, R.id.btn_save);
            assertEquals(mistake[2], toast());
        }
        // The name 海风鲜果 stays from the last mistake row, so clearing the address is the only fault
        // left.
        setRight(set, R.id.tt_store_address, "");
        click(set, R.id.btn_save);
        assertEquals("请选择店铺地址", toast());
        setRight(set, R.id.tt_store_address, "定海区渔港路12号");
        // 0580-12345678 passes the length check that 1234567 failed, so this save goes through.
        type(set, R.id.te_store_phone, "0580-12345678");
        click(set, R.id.btn_save);
        waitUntil(set::isFinishing);
        // The profile screen closes with RESULT_OK, and the backend store now holds every field
        // set above.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("海风鲜果", store("store_name"));
        assertEquals("0580-12345678", store("store_mobile"));
        assertEquals("定海区渔港路12号", store("store_address"));
        assertEquals("8:05", store("start_delivery_time"));
        assertEquals("20:30", store("end_delivery_time"));
        // The uploaded logo is kept as a URL under the backend's /files/up path.
        assertTrue(store("store_logo").contains("/files/up"));

        returnTo(home, set);
        assertEquals("海风鲜果", ((TextView) home.findViewById(R.id.tv_business_name)).getText().toString());
        // The store sheet opened from the logo shows the new name as well as home's header.
        assertEquals("海风鲜果", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_store_name)).getText().toString());
    }

    @Test
    public void placeSearchPagesWithDistancesAndReturnsThePickedPlace() {
        click(storeSet(home()), R.id.tt_store_address);
        AddressActivity address = next(AddressActivity.class);
        RecyclerView list = places(address, "路");
        // Each pass scrolls to the current last item and idles so the next page can arrive.
        for (int page = 0; page < 3; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idle();
        }
        assertEquals(25 + 1, list.getAdapter().getItemCount()); // 10 + 10 + 5 places and the load-more row
        list.scrollToPosition(0);
        idle();
        // Short distances show in metres with one decimal, long ones in kilometres with two.
        assertEquals("481.1m", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
        list.scrollToPosition(15);
        idle();
        View far = list.getLayoutManager().findViewByPosition(15);
        assertEquals("27.43km", ((TextView) far.findViewById(R.id.tv_distance)).getText().toString());
        far.performClick();
        idle();
        // The picked place goes back as address, lng and lat string extras.
        Intent picked = shadowOf(address).getResultIntent();
        assertEquals("北仑区港城路9号", picked.getStringExtra("address"));
        assertEquals("121.8521", picked.getStringExtra("lng"));
        assertEquals("29.9067", picked.getStringExtra("lat"));
    }

    @Test
    public void operatingSettingsAreSaved() {
        MainActivity home = home();
        click(home, R.id.tv_business_manager);
        StoreManagerActivity manager = next(StoreManagerActivity.class);
        TextView status = manager.findViewById(R.id.tv_store_status);
        // Each tap on the switch toggles the store's state, and the label follows once the backend
        // answers.
        click(manager, R.id.cb_status);
        waitUntil(() -> "暂停营业".equals(status.getText().toString()));
        // The paused state is saved as store_status "1".
        assertEquals("1", store("store_status"));
        click(manager, R.id.cb_status);
        waitUntil(() -> "营业中".equals(status.getText().toString()));

        click(manager, R.id.tt_shipping_fee);
        // A start of 6 km and an end of 3 km is refused.
        pick(R.id.btn_other, 6, 3, 0, 8);
        assertEquals("开始公里必须小于结束公里", toast());
        // The new 6–9 km tier at ¥8 goes to the end of the list.
        Dialog tiers = pick(R.id.btn_other, 6, 9, 0, 8);
        waitUntil(() -> right(manager, R.id.tt_shipping_fee).endsWith(",6-9公里配送费8元"));
        RecyclerView tierList = tiers.findViewById(R.id.time_recycler_view);
        idle();
        // Removing the first tier leaves two, so three were set before it: the seeded tiers plus
        // the new one.
        tierList.getChildAt(0).findViewById(R.id.btn_close).performClick();
        waitUntil(() -> "3-6公里配送费5元,6-9公里配送费8元".equals(right(manager, R.id.tt_shipping_fee)));
        assertEquals(2, backend.state().store.getAsJsonArray("delivery").size());
        tiers.findViewById(R.id.btn_sure).performClick();

        click(manager, R.id.tt_reduction);
        // 满5减5 is refused as an offer.
        pick(R.id.btn_other, 5, 5);
        assertEquals("请设置正确的满减优惠", toast());
        Dialog offers = pick(R.id.btn_other, 80, 15);
        waitUntil(() -> "满30减5,满60减12,满80减15".equals(right(manager, R.id.tt_reduction)));
        RecyclerView offerList = offers.findViewById(R.id.time_recycler_view);
        idle();
        // Removing the first offer drops 满30减5 and leaves 满60减12 first, whose id is checked next.
        offerList.getChildAt(0).findViewById(R.id.btn_close).performClick();
        waitUntil(() -> "满60减12,满80减15".equals(right(manager, R.id.tt_reduction)));
        JsonObject kept = backend.state().store.getAsJsonArray("discount").get(0).getAsJsonObject();
        assertEquals("32", kept.get("discount_id").getAsString());
        offers.findViewById(R.id.btn_sure).performClick();

        click(manager, R.id.tt_sending_fee);
        // The minimum order picker has one wheel and confirms with btnSubmit.
        pick(R.id.btnSubmit, 15);
        waitUntil(() -> "15".equals(right(manager, R.id.tt_sending_fee)));
        assertEquals("15", store("begin_delivery_price"));

        click(manager, R.id.tt_shipping_time);
        // 22:00 to 21:00 is refused, as on the profile screen.
        pick(R.id.btn_sure, 22, 0, 21, 0);
        assertEquals("开始时间需早于结束时间", toast());
        pick(R.id.btn_sure, 7, 30, 22, 0);
        waitUntil(() -> "7:30".equals(store("start_delivery_time")));
        assertEquals("22:00", store("end_delivery_time"));
        assertEquals("7:30-22:00", right(manager, R.id.tt_shipping_time));
    }

    @Test
    public void aStoreWaitingToGoOnlineCannotBeOpenedOrPaused() {
        // "0" in store_waiting_online marks the store as waiting to go online.
        backend.state().store.addProperty("store_waiting_online", "0");
        MainActivity home = home();
        assertEquals("待上线", ((TextView) home.findViewById(R.id.tv_store_status)).getText().toString());
        click(home, R.id.tv_business_manager);
        StoreManagerActivity manager = next(StoreManagerActivity.class);
        click(manager, R.id.cb_status);
        // The switch does not change the label while the store waits.
        assertEquals("待上线", ((TextView) manager.findViewById(R.id.tv_store_status)).getText().toString());
        // No business state request is sent at all.
        assertFalse(backend.requests.stream().anyMatch(r -> r.startsWith("GET store/storebusiness")));
    }

    @Test
    public void qrCodeShowsTheStoreAndCodesItsId() throws Exception {
        MainActivity home = home();
        click(home, R.id.tv_business_code);
        QrCodeActivity qr = next(QrCodeActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Decodes the shown bitmap with ZXing, so the check is on what the code really holds, not
        // on the text given to the encoder.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code is drawn 600 pixels wide.
        assertEquals(600, code.getWidth());
        assertEquals(store("store_id"), text);
        assertEquals("鲜果小铺", ((TextView) qr.findViewById(R.id.tv_store_name)).getText().toString());
    }
}
