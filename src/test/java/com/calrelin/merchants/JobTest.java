package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calrelin.merchants.activity.LoginActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.OrderManagerActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.manager.ActivityCollector;
import com.calrelin.merchants.util.LocationBaiduUtils;
import com.calrelin.merchants.util.SpManager;
import com.luck.picture.lib.tools.SPUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app's screens under Robolectric against the stand-in backend, which starts once on a free
 * port; store.host points Urls at it before any screen loads. Each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static BackendServer backend = startBackend();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private static BackendServer startBackend() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("store.host", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void seed() {
        backend.reset();
        SPUtils.getInstance().put("not_first_in", true);
    }

    /** Closes the screens and drops the statics that would outlive this test's Application. */
    @After
    public void closeScreens() throws Exception {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        idle();
        staticField(SpManager.class, "instance").set(null, null);
        ((Map<?, ?>) staticField(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        ((List<?>) staticField(ActivityCollector.class, "activities").get(null)).clear();
        staticField(LocationBaiduUtils.class, "instance").set(null, null);
        OrderManagerActivity.ORDER_START_TIME = OrderManagerActivity.ORDER_END_TIME = "";
        MainActivity.WAITING_ORDER_TIP = 0;
        ShopManagerActivity.saleEdit = ShopManagerActivity.warehouseEdit = false;
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    /** Recreates an open screen, as Android does after a configuration change, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> opened : screens) {
            if (opened.get() == screen) {
                opened.recreate();
                idle();
                return (T) opened.get();
            }
        }
        throw new IllegalArgumentException("not opened here");
    }

    /** Opens the screen the app asked for last, as Android would, and checks its class. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Logs the seed store in through the login screen and opens the home screen it leads to. */
    protected MainActivity login() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_sure);
        waitUntil(login::isFinishing);
        return next(MainActivity.class);
    }

    protected void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds: network answers arrive from other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Runs what the main looper holds for the next 10 s: the home screen's poll. */
    protected static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Pull to refresh: the gesture ends by calling the layout's refresh listener. */
    protected static void pull(RecyclerView list) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands the result a closed screen set back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Pauses and resumes a screen, as coming back to it does. */
    protected static void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
