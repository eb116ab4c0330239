/*
 * Checks the app's start against the test backend: request headers, where the splash screen
 * routes, the first-run privacy dialog, logging in and being sent back to login. State lives in
 * SpManager and SPUtils preferences and in the backend's in-memory store, and tests set these
 * before opening a screen to pick which branch runs. Two tests change the backend mid-test: one
 * swaps the store token, the other stops the server and starts it again on the same port.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrelin.merchants.activity.LoginActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.ShopManagerActivity;
import com.calrelin.merchants.activity.SplashActivity;
import com.calrelin.merchants.activity.WebviewActivity;
import com.calrelin.merchants.bean.StoreBean;
import com.calrelin.merchants.util.SpManager;
import com.luck.picture.lib.tools.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The start: App set-up, Splash's routing, the privacy dialog, log in and the forced re-login. */
public class StartTest extends JobTest {

    @Test
    public void appSetUpSendsTheFourHeadersOnEveryRequest() {
        login();
        // lastHeaders holds only the headers of the latest API request that login() caused.
        assertEquals("Android", backend.lastHeaders.getFirst("RequestSource"));
        assertEquals("9", backend.lastHeaders.getFirst("VersionCode"));
        assertEquals("1.0.8", backend.lastHeaders.getFirst("VersionName"));
        // Only the prefix is fixed; the rest of the agent depends on the Android version running
        // the test.
        assertTrue(backend.lastHeaders.getFirst("User-Agent").startsWith("com.calrelin.merchants/1.0.8 (Android "));
    }

    /** Run alone by the README's start command: prints the screen the launcher reaches. */
    @Test
    public void splashWithoutAStoreOpensLogin() {
        SplashActivity splash = open(SplashActivity.class);
        // The splash screen routes and finishes itself straight away.
        assertTrue(splash.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        System.out.println("App started against " + backend.url() + " and reached "
                + login.getClass().getSimpleName() + ": "
                + ((TextView) login.findViewById(R.id.tv_login_type)).getText());
    }

    @Test
    public void splashWithAStoredStoreOpensHome() {
        // A stored store with an id is what sends the splash screen to home instead of login.
        StoreBean store = new StoreBean();
        store.setStore_id("1");
        SpManager.setStoreInfo(store);
        assertTrue(open(SplashActivity.class).isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void loginShowsThePrivacyDialogUntilAgreed() {
        // Cleared so the first-run privacy dialog is shown.
        SPUtils.getInstance().put("not_first_in", false);
        LoginActivity login = open(LoginActivity.class);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("secret");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.btn_secret_agree).performClick();
        idle();
        assertTrue(SPUtils.getInstance().getBoolean("not_first_in"));
        // With the flag now true, a fresh login screen adds no "secret" dialog.
        assertNull(open(LoginActivity.class).getSupportFragmentManager().findFragmentByTag("secret"));
    }

    @Test
    public void loginChecksTheTermsThenTheServer() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login, R.id.btn_sure);
        // The terms check runs before any request, so its toast is already there after the click.
        assertEquals("请先同意条款和协议", toast());
        login.<android.widget.CheckBox>findViewById(R.id.checkbox).setChecked(true);
        click(login, R.id.btn_sure);
        // The server's answer arrives later, so the test waits for the toast to change; "密码错误" is
        // the backend's message for the wrong password.
        waitUntil(() -> !"请先同意条款和协议".equals(toast()));
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        // A failed login stores no store.
        assertNull(SpManager.getStoreInfo());
    }

    @Test
    public void loginKeepsTheStoreAndHomeShowsItsDay() {
        MainActivity home = login();
        assertEquals("1", SpManager.getStoreInfo().getStore_id());
        // Default false is passed, so true here means login stored true.
        assertTrue(SpManager.getInstance().get("autoGetOrder", false));
        assertTrue(SpManager.getInstance().get("voiceOpen", false));
        TextView name = home.findViewById(R.id.tv_business_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals(backend.state().store.get("store_name").getAsString(), name.getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_money)).getText().length() > 0);
        assertTrue(((TextView) home.findViewById(R.id.tv_order)).getText().length() > 0);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_user_secret);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.merchant-portal.example/user/usersecret", page.getStringExtra("url"));
    }

    @Test
    public void anExpiredSessionOpensLoginAgain() {
        MainActivity home = login();
        // Swapping the token in the backend leaves the app's saved token stale, so its next
        // authenticated request is refused with EXPIRED.
        backend.state().store.addProperty("store_token", "another");
        click(home, R.id.tv_goods_manager);
        next(ShopManagerActivity.class);
        waitUntil(() -> BackendServer.EXPIRED.equals(toast()));
        assertNull(SpManager.getStoreInfo());
        // Home finishes too, not only the screen whose request failed.
        assertTrue(home.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void aRefusedConnectionIsToldToTheUser() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.<android.widget.CheckBox>findViewById(R.id.checkbox).setChecked(true);
        // Port is read before stopping, because a stopped server cannot be asked for it.
        int port = backend.port();
        backend.stop();
        try {
            click(login, R.id.btn_sure);
            String text = login.getString(R.string.str_connect_error);
            waitUntil(() -> text.equals(toast()));
        } finally {
            // Restarts in finally, even when the wait fails, on the same port so the address the
            // app was given answers again; backend is the shared field later code reads.
            backend = BackendServer.start(port);
        }
    }
}
