/*
 * Drives the merchant home screen, reached through JobTest's login helper, and checks its views,
 * dialogs and started intents against the backend's state, which each test's seed resets. Timed
 * behaviour is pushed forward with poll(), which idles the main looper for 10 s so the home
 * screen's repeating task runs. Network answers arrive on other threads, so waitUntil spins the
 * looper until a view or backend value changes. A MediaPlayer create listener, installed before
 * each test, records every player the app builds, so the order-alert tests can count sounds.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.calrelin.merchants.activity.AssetsActivity;
import com.calrelin.merchants.activity.CaptureActivity;
import com.calrelin.merchants.activity.ContractActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.MallActivity;
import com.calrelin.merchants.activity.OrderManagerActivity;
import com.calrelin.merchants.activity.PrintActivity;
import com.calrelin.merchants.activity.QrCodeActivity;
import com.calrelin.merchants.activity.SetUpActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.activity.SplashActivity;
import com.calrelin.merchants.activity.StatisticalActivity;
import com.calrelin.merchants.activity.StoreManagerActivity;
import com.calrelin.merchants.activity.WaitOrderActivity;
import com.calrelin.merchants.service.DemoIntentService;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TextAndTextView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Home: the header and store sheet, customer service, the 10 s poll, the tiles, push and the pickup code. */
public class HomeTest extends JobTest {

    /**
     * Holds the shadow of each MediaPlayer the app creates during this test, in creation order.
     * Its size is the number of players created, and index 0 is the first.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void hearSounds() {
        // Each data source resolves to an empty MediaInfo, so the players the app builds accept
        // whatever source it sets and can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The listener is static, so it is registered again before each test, which makes the list
        // belong to the current test instance.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    /**
     * Returns the home screen only after the business name has arrived from the network. Tests
     * that read the header or poll can then rely on the first load having finished.
     */
    private MainActivity home() {
        MainActivity home = login();
        TextView name = home.findViewById(R.id.tv_business_name);
        // Fails after 10 s if the name stays empty.
        waitUntil(() -> name.getText().length() > 0);
        return home;
    }

    /**
     * The value of a TextAndTextView sits in its right-hand text, and plain TextViews are read
     * directly. Any other view type throws ClassCastException.
     */
    private static String text(View view) {
        return view instanceof TextAndTextView ? ((TextAndTextView) view).getTextRight() : ((TextView) view).getText().toString();
    }

    @Test
    public void headerAndStoreSheetShowTheStore() {
        MainActivity home = home();
        assertEquals("鲜果小铺", text(home.findViewById(R.id.tv_business_name)));
        assertEquals("22.50", text(home.findViewById(R.id.tv_money)));
        assertEquals("1", text(home.findViewById(R.id.tv_order)));
        assertEquals("营业中", text(home.findViewById(R.id.tv_store_status)));
        // The store icon opens a dialog. The test holds no reference to it, so the sheet's fields
        // are read from the latest dialog's decor view.
        click(home, R.id.iv_business);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("鲜果小铺", text(sheet.findViewById(R.id.tv_store_name)));
        assertEquals("舟山市定海区解放路1号", text(sheet.findViewById(R.id.tv_address)));
        assertEquals("13800000001", text(sheet.findViewById(R.id.tv_phone)));
        assertEquals("9:00-21:00", text(sheet.findViewById(R.id.tv_time)));
    }

    @Test
    public void customerServiceNumberIsOfferedForDialling() {
        MainActivity home = home();
        View kefu = home.findViewById(R.id.tv_kefu);
        // Waits until the view has a click listener, because a click before one is attached would
        // do nothing.
        waitUntil(kefu::hasOnClickListeners);
        click(home, R.id.tv_kefu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话：" + backend.state().kefuMobile, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's button handler run before the started intent is read.
        idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + backend.state().kefuMobile, dial.getDataString());
    }

    @Test
    public void withoutAutoAcceptANewOrderRaisesTheBadgeUntilTheListIsOpened() {
        MainActivity home = home();
        // Toggles the print settings' auto-accept box.
        // withAutoAcceptTheNewestOrderIsTakenAndTheSoundPlays polls without touching it and sees
        // the order accepted, so here the order is left waiting.
        click(home, R.id.tv_dayinset);
        click(next(PrintActivity.class), R.id.cb_auto);
        View badge = home.findViewById(R.id.tv_order_new);
        // One 10 s poll finds order 2002. The badge shows, one sound plays, and the status stays
        // "13" because nothing accepted it.
        poll();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(1, sounds.size());
        assertEquals("13", backend.state().order("2002").get("order_status").getAsString());

        // Opening the waiting list hides the badge and clears the "new_order" flag.
        click(home, R.id.tv_wait_order);
        assertEquals(WaitOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(SpManager.getInstance().get("new_order", true));
        SpManager.getInstance().put("order_id", ""); // the poll writes the head id back once its answer is handled
        // The second poll sees the same head id, 2002, so the badge stays hidden and no second
        // player is made. Waiting for order_id to be written back proves the answer was handled
        // before those checks.
        poll();
        waitUntil(() -> "2002".equals(SpManager.getInstance().get("order_id", "")));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(1, sounds.size());

        // A copy of 2001 with a new id and today's last second becomes the newest order. The next
        // poll therefore treats it as new, which brings a second sound and the badge.
        JsonObject order = backend.state().order("2001").deepCopy();
        order.addProperty("order_id", "2999");
        order.addProperty("gmt_create", LocalDate.now() + " 23:59:59");
        backend.state().orders.add(order);
        poll();
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(2, sounds.size());
        // A newly opened home screen shows the badge too, so the new-order state outlives the
        // first screen's views.
        assertEquals(View.VISIBLE, open(MainActivity.class).findViewById(R.id.tv_order_new).getVisibility());
    }

    @Test
    public void withAutoAcceptTheNewestOrderIsTakenAndTheSoundPlays() {
        home();
        poll();
        JsonObject newest = backend.state().order("2002");
        // Waits until the backend marks 2002 printed. Its status moves to "9", while the older
        // 2001 stays "13", so only the newest order is taken.
        waitUntil(() -> newest.get("is_printed").getAsInt() == 1);
        assertEquals("9", newest.get("order_status").getAsString());
        assertEquals("13", backend.state().order("2001").get("order_status").getAsString());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
        // Two seconds after starting, the player has reached END, so it is released once its sound
        // is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("the player outlives its sound", ShadowMediaPlayer.State.END, sounds.get(0).getState());
    }

    @Test
    public void refundRequestsShowTheDot() {
        MainActivity home = home();
        View dot = home.findViewById(R.id.tv_waiting);
        poll();
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // WAITING_ORDER_TIP is a static counter that reads 1 for the seed's one refund request.
        // JobTest resets it to 0 after each test.
        assertEquals(1, MainActivity.WAITING_ORDER_TIP);
        // Moving 2008 to status "6" takes away the refund request. The next poll hides the dot and
        // sets the counter back to 0.
        backend.state().order("2008").addProperty("order_status", "6");
        poll();
        waitUntil(() -> dot.getVisibility() == View.GONE);
        assertEquals(0, MainActivity.WAITING_ORDER_TIP);
    }

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity home = home();
        // Each pair holds a clickable view id and the activity class it must start.
        Object[][] tiles = {{R.id.tv_business_manager, StoreManagerActivity.class}, {R.id.tv_goods_manager, ShopManagerActivity.class},
                {R.id.tv_order_manager, OrderManagerActivity.class}, {R.id.tv_data_statistics, StatisticalActivity.class},
                {R.id.tv_assets, AssetsActivity.class}, {R.id.tv_business_code, QrCodeActivity.class},
                {R.id.tv_dayinset, PrintActivity.class}, {R.id.tv_dzht, ContractActivity.class}, {R.id.tv_set_up, SetUpActivity.class},
                {R.id.tv_wait_order, WaitOrderActivity.class}, {R.id.fl_scan, CaptureActivity.class}, {R.id.tv_replenish_mall, MallActivity.class}};
        while (shadowOf(home).getNextStartedActivity() != null) ; // the permission request
        // The started-activity queue was emptied of the permission request just above, so each
        // intent read here belongs to the tile just clicked.
        for (Object[] tile : tiles) {
            click(home, (Integer) tile[0]);
            // A one-element array lets the lambda keep the intent it pulled, because captured
            // locals must be effectively final.
            Intent[] started = new Intent[1];
            waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
            assertEquals(((Class<?>) tile[1]).getName(), started[0].getComponent().getClassName());
        }
    }

    @Test
    public void pushGivesAClientIdThatIsBoundAndAMessageNotifies() {
        home();
        // Waits for the app to report its push client id with GET store/clientid. The id saved
        // locally must then equal the one the backend stored.
        waitUntil(() -> backend.requests.stream().anyMatch(r -> r.startsWith("GET store/clientid")));
        String cid = SpManager.getInstance().get("cid", "");
        assertFalse(cid.isEmpty());
        assertEquals(cid, backend.state().store.get("clientId").getAsString());

        // The push service is built directly, and given an empty GTTransmitMessage it still posts
        // notification 0 with the title checked below.
        DemoIntentService service = Robolectric.buildService(DemoIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage());
        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("1211", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification's tap intent targets SplashActivity. Opening it must lead on to
        // MainActivity, which next() asserts.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        open(SplashActivity.class, tap);
        next(MainActivity.class);
    }

    @Test
    public void scannedPickupCodeIsVerified() throws Exception {
        MainActivity home = home();
        click(home, R.id.fl_scan);
        CaptureActivity capture = next(CaptureActivity.class);
        // Calls surfaceCreated directly with the view's holder, so the capture screen sets up its
        // camera as it would when the surface appears.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.surface_view)).getHolder());
        // the camera shows the customer's pickup code 5527
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR matrix is sized to the preview, so each matrix cell maps to exactly one frame
        // pixel.
        BitMatrix code = new QRCodeWriter().encode("5527", BarcodeFormat.QR_CODE, size.width, size.height);
        // Sized for a YUV 4:2:0 preview frame: width*height luma bytes plus half as many chroma
        // bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            // Only the luma plane is drawn, with dark cells as 0 and light cells as 255, which is
            // enough for a grey-scale decoder.
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        // Decoding the frame finishes the capture screen. returnTo then hands its result to the
        // home screen, which verifies the code and moves order 2004 to status "4".
        capture.onPreviewFrame(frame, camera);
        waitUntil(capture::isFinishing);
        returnTo(home, capture);
        waitUntil(() -> "核销订单成功".equals(toast()));
        assertEquals("4", backend.state().order("2004").get("order_status").getAsString());

        // A result carrying SCAN_RESULT "0000" bypasses the camera. The home screen sends it on
        // and shows the rejection toast.
        shadowOf(home).receiveResult(capture.getIntent(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0000"));
        waitUntil(() -> "无效的自提码".equals(toast()));
    }
}
