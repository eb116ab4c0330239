/*
 * Robolectric tests that drive the account and settings screens with taps and typing against the
 * test backend. They check toasts, dialogs, which screen opens next and what the backend recorded.
 * Helpers inherited from JobTest open screens, log in, click, wait and read the last toast. The
 * local helpers fill fields, step through a form's validation messages, request a verification
 * code and open settings from a fresh login. settings() also keeps the main screen in home for the
 * logout test.
 */
package com.calrelin.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelin.merchants.activity.AboutActivity;
import com.calrelin.merchants.activity.FeedBackActivity;
import com.calrelin.merchants.activity.ForgetPasswordActivity;
import com.calrelin.merchants.activity.LoginActivity;
import com.calrelin.merchants.activity.MainActivity;
import com.calrelin.merchants.activity.PasswordActivity;
import com.calrelin.merchants.activity.SetUpActivity;
import com.calrelin.merchants.activity.WebviewActivity;
import com.calrelin.merchants.adapter.FeedbackAdapter;
import com.calrelin.merchants.util.SpManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.BackendServer;

/** The account and the settings: forgotten password, password change, feedback, settings, log out. */
public class AccountTest extends JobTest {

    private static final String MOBILE = "13800000001";

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps submit once per message, filling the field each message asks for before the next tap. */
    private void checksInOrder(Activity screen, int submit, Object... messagesThenFields) {
        // Arguments come in triples of expected toast, field id and text, so each tap must fail on
        // exactly the next empty or wrong field. A length that is not a multiple of three throws
        // on the missing element.
        for (int i = 0; i < messagesThenFields.length; i += 3) {
            click(screen, submit);
            assertEquals(messagesThenFields[i], toast());
            type(screen, (Integer) messagesThenFields[i + 1], (String) messagesThenFields[i + 2]);
        }
    }

    /** Asks for a code, checks the button's countdown has started, and returns the code sent. */
    private String sendCode(Activity screen) {
        TextView button = screen.findViewById(R.id.tv_send_code);
        click(screen, R.id.tv_send_code);
        // Waits for both the backend to hold a code for MOBILE and the button to be disabled,
        // because the request completes later than the tap.
        waitUntil(() -> backend.state().code(MOBILE) != null && !button.isEnabled());
        // Accepts 60 or 59 because one countdown tick may already have passed when the text is
        // read.
        assertTrue(button.getText().toString().matches("验证码（(60|59)S）"));
        return backend.state().code(MOBILE);
    }

    /**
     * Set by settings(); the logout test checks that this main screen was finished too.
     */
    private MainActivity home;

    private SetUpActivity settings() {
        home = login();
        click(home, R.id.tv_set_up);
        return next(SetUpActivity.class);
    }

    /**
     * Returns the last AlertDialog Robolectric recorded and fails the test when none was shown.
     */
    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // Asking for a code with no mobile typed only shows the prompt.
        click(forget, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        // Steps through the reset form's checks in their order. The 654320/654321 pair proves the
        // repeated password must equal the new one, and the placeholder code typed here is
        // replaced by the real one next.
        checksInOrder(forget, R.id.tv_right, "请输入手机号", R.id.et_mobile, MOBILE,
                "请输入验证号", R.id.et_code, "000000", "请输入新密码", R.id.et_new_password, "654321",
                "请再次输入新密码", R.id.et_new_password_again, "654320",
                "两次输入密码不一致", R.id.et_new_password_again, "654321");
        type(forget, R.id.et_code, sendCode(forget));
        TextView button = forget.findViewById(R.id.tv_send_code);
        // Runs the main looper past the 60-second countdown so the button re-enables with its
        // resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        // Submits only after the countdown has ended, so the code sent earlier must still be
        // accepted.
        click(forget, R.id.tv_right);
        waitUntil(forget::isFinishing);
        assertEquals("修改密码成功", toast());

        type(login, R.id.et_account, MOBILE);
        type(login, R.id.et_password, "654321");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_sure);
        waitUntil(login::isFinishing);
        next(MainActivity.class);
    }

    @Test
    public void thePasswordChangesWithTheOldOneAndACodeToTheStoredMobile() {
        SetUpActivity setUp = settings();
        click(setUp, R.id.tt_password_change);
        PasswordActivity password = next(PasswordActivity.class);
        // sendCode is an argument, so Java evaluates it before the first tap, and the real code is
        // already requested when the code prompt appears. This screen checks the code first, then
        // the old password.
        checksInOrder(password, R.id.tv_right, "请输入验证码", R.id.et_code, sendCode(password),
                "请输入旧密码", R.id.et_old_password, "wrong", "请输入新密码", R.id.et_new_password, "abc789",
                "请再次输入新密码", R.id.et_new_password_again, "abc78",
                "两次输入密码不一致", R.id.et_new_password_again, "abc789");
        click(password, R.id.tv_right);
        // A wrong old password passes every local check; the backend rejects it and the screen
        // stays open.
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(password.isFinishing());
        type(password, R.id.et_old_password, "123456");
        click(password, R.id.tv_right);
        waitUntil(password::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("abc789", backend.state().store.get("store_login_password").getAsString());
    }

    /**
     * A 1000dp-tall screen keeps every grid cell laid out, so findViewHolderForAdapterPosition
     * finds each of them.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void feedbackSendsTheTextAndUpToNineUploadedImagesLessTheDeleted() throws Exception {
        SetUpActivity setUp = settings();
        click(setUp, R.id.tt_feedback);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        click(feedback, R.id.btn_feed_back);
        assertEquals("请输入问题", toast());
        type(feedback, R.id.et_feed_beack, "打印机不出纸");
        // The counter reads typed length over 200, and the text is six characters long.
        assertEquals("6/200", ((TextView) feedback.findViewById(R.id.tv_number)).getText().toString());

        RecyclerView grid = feedback.findViewById(R.id.recycler_view);
        // Live adapter data: one entry per uploaded image, plus a trailing empty string for the
        // add cell while fewer than nine are present.
        List<String> images = ((FeedbackAdapter) grid.getAdapter()).getData();
        for (int i = 1; i <= 9; i++) {
            // The last cell is the add cell; tapping it starts the image picker for a result.
            grid.findViewHolderForAdapterPosition(images.size() - 1).itemView.performClick();
            idle();
            Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
            assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
            File photo = File.createTempFile("photo", ".jpg");
            photo.deleteOnExit();
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.getPath());
            // Robolectric doesn't deliver results by itself, so the picker's reply carrying the
            // temp file path is handed back here.
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
            int uploaded = i;
            // The upload finishes later, and its cell's entry turns non-empty when it does.
            waitUntil(() -> !images.get(uploaded - 1).isEmpty());
            // After i uploads there are i + 1 entries, for example 3 images plus the add cell. At
            // nine the add cell is gone and the size stays 9.
            assertEquals(i < 9 ? i + 1 : 9, images.size());
        }
        assertFalse(images.contains(""));
        String first = images.get(0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        idle();
        assertFalse(images.contains(first));
        // Deleting one of nine brings the add cell back at the end, leaving eight images and an
        // empty ninth entry.
        assertEquals("", images.get(8));

        click(feedback, R.id.btn_feed_back);
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        JsonObject sent = backend.state().feedbacks.get(0);
        assertEquals("打印机不出纸", sent.get("feedback_content").getAsString());
        // The request joins the eight remaining entries with semicolons and leaves out the empty
        // add cell.
        assertEquals(String.join(";", images.subList(0, 8)), sent.get("feedback_image").getAsString());
    }

    @Test
    public void settingsClearTheCacheShowTheVersionAndOpenTheAgreements() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 3 << 20 is 3,145,728 bytes, which the size label shows as 3.00M.
        Files.write(cached.toPath(), new byte[3 << 20]);
        SetUpActivity setUp = settings();
        TextView size = setUp.findViewById(R.id.tv_photo_size);
        assertEquals("3.00M", size.getText().toString());
        click(setUp, R.id.ll_photo_clear);
        waitUntil(() -> "0B".equals(size.getText().toString()));
        assertFalse(cached.exists());
        // The clear confirmation comes as an AlertDialog message, not a toast.
        assertEquals("清除缓存成功", shadowOf(dialog()).getMessage().toString());

        click(setUp, R.id.tt_about);
        assertEquals("1.0.8", ((TextView) next(AboutActivity.class).findViewById(R.id.tv_version)).getText().toString());
        click(setUp, R.id.tt_agreement);
        WebView page = next(WebviewActivity.class).findViewById(R.id.webview);
        // Each agreement entry opens the web screen on its own page.
        assertEquals("https://www.merchant-portal.example/user/useragreement", shadowOf(page).getLastLoadedUrl());
        click(setUp, R.id.tt_secret);
        page = next(WebviewActivity.class).findViewById(R.id.webview);
        assertEquals("https://www.merchant-portal.example/user/usersecret", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void logOutAfterTheConfirmClosesEveryScreenAndAFailedCallStaysLoggedIn() throws Exception {
        SetUpActivity setUp = settings();
        // Keeps the port so the backend can restart at the address the app already uses; stopping
        // it makes the logout call fail.
        int port = backend.port();
        backend.stop();
        try {
            click(setUp, R.id.btn_login_out);
            assertEquals("是否退出登录", shadowOf(dialog()).getMessage().toString());
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String text = setUp.getString(R.string.str_connect_error);
            waitUntil(() -> text.equals(toast()));
            // A failed logout keeps the stored store info and leaves the settings screen open.
            assertNotNull(SpManager.getStoreInfo());
            assertFalse(setUp.isFinishing());
        } finally {
            // Restarting in finally leaves a running backend even when an assertion above fails.
            backend = BackendServer.start(port);
        }
        click(setUp, R.id.btn_login_out);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(setUp::isFinishing);
        assertTrue(backend.requests.get(backend.requests.size() - 1).startsWith("GET store/logout"));
        assertNull(SpManager.getStoreInfo());
        // A successful logout clears the stored info, closes the main screen as well as settings,
        // and opens login.
        assertTrue(home.isFinishing());
        next(LoginActivity.class);
    }
}
