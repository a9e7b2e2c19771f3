/*
 * Walks account flows through the real screens against the server replacement: registering,
 * password and quick login, QQ sign-in with mobile binding, password reset, logout and profile
 * editing. Static helpers open the login screen from the discover tab, find a login page by its
 * fragment type, register accounts straight through UserService and hand out fresh mobiles, and
 * AccountRulesTest uses them too. Verification codes are read from the server's outbox. Most waits
 * go through TestServer.await, which keeps idling the main looper until a screen or toast shows
 * the state expected.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.back;
import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.text;
import static com.syratix.wzcx.Screens.toast;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.ListView;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.bean.request.RegisterReq;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.view.activity.BindMobileActivity;
import com.syratix.wzcx.view.activity.CityPickerActivity;
import com.syratix.wzcx.view.activity.CommonWebActivity;
import com.syratix.wzcx.view.activity.UserInfoActivity;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.view.activity.ForgetActivity;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.RegisterActivity;
import com.syratix.wzcx.view.activity.SetFirstPswdActivity;
import com.syratix.wzcx.view.activity.SetNewPasswordActivity;
import com.syratix.wzcx.view.fragment.NormalLoginFragment;
import com.syratix.wzcx.view.fragment.QuickLoginFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Counts the mobiles issued, so each call of mobile() returns a number not handed out before
     * while this class is loaded.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    /** A mobile no test has used yet. */
    static String mobile() {
        // The first call gives 13700000001 and the second 13700000002; tests compare names against
        // '用户' plus substring(7), the last four digits, such as 0001.
        return String.valueOf(13700000000L + MOBILES.incrementAndGet());
    }

    /** The discover tab's login screen, opened from its header. */
    static LoginActivity openLogin(MainActivity main) {
        return openLogin(main, R.id.ll_user_head);
    }

    /** The login screen that the discover tab's row opens. */
    static LoginActivity openLogin(MainActivity main, int row) {
        // The discover tab is selected and the looper idled first so the row exists before the
        // tap; next() then asserts that a LoginActivity was started.
        main.checkBottomTab(R.id.rb_3);
        idle();
        tap(main, row);
        return next(main, LoginActivity.class);
    }

    /** Asserts that the discover tab shows a logged-in user of that name. */
    static void discoverShows(MainActivity main, String name) {
        assertEquals(name, text(main, R.id.tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_logout).getVisibility());
    }

    static View page(LoginActivity login, Class<? extends Fragment> type) {
        // The first fragment of the requested type wins; if none is attached, the helper fails
        // with an AssertionError naming the type.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static void register(String mobile, String password) throws Exception {
        UserService service = new UserService();
        // toBlocking().first() waits on the calling thread, so no looper is needed, and the code
        // request has finished before the outbox is read for the register call; the device id sent
        // is always 'd'.
        service.requestCode(new CodeReq(mobile, CodeReq.TYPE_CODE_REG)).toBlocking().first();
        service.register(new RegisterReq(mobile, password, TestServer.code(mobile, CodeReq.TYPE_CODE_REG), "d")).toBlocking().first();
    }

    @Test
    public void registerKeepsTheUserClosesTheLoginScreenAndRefreshesDiscover() throws Exception {
        // Starting logged out means discover reflects only the account this test registers.
        UserService.logout(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        LoginActivity login = openLogin(main, R.id.ll_my_car);
        shadowOf(login).clickMenuItem(R.id.action_register);
        final RegisterActivity register = next(login, RegisterActivity.class);
        String mobile = mobile();
        type(register, R.id.et_phone, mobile);
        tap(register, R.id.btn_send_code);
        // After a send, the button shows its countdown label and stays disabled.
        TestServer.await(() -> text(register, R.id.btn_send_code).startsWith("再次发送("));
        assertFalse(register.findViewById(R.id.btn_send_code).isEnabled());

        type(register, R.id.et_code, TestServer.code(mobile, CodeReq.TYPE_CODE_REG));
        type(register, R.id.et_psw, "secret");
        type(register, R.id.et_psw_confirm, "secret");
        tap(register, R.id.btn_register);
        // The register screen finishes with RESULT_OK and the user already stored; back() then
        // hands that result to the login screen, which must finish in turn.
        TestServer.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(mobile, UserService.getUserInfo(register).getMobile());
        back(login, register);
        assertTrue(login.isFinishing());
        // For mobile 13700000001 the expected name is '用户' followed by 0001.
        discoverShows(main, "用户" + mobile.substring(7));
    }

    @Test
    public void aCodesCountdownEndsWithItsScreen() throws Exception {
        final TestScheduler clock = new TestScheduler();
        // Every computation-scheduler task now runs on the TestScheduler, so countdown seconds
        // pass only when the clock is advanced by hand.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            String known = mobile();
            register(known, "pw1234");
            // One intent carrying QQ extras is used to build all three screens.
            Intent third = new Intent().putExtra("thirdType", "qq").putExtra("signUserId", "qq-openid-2");
            for (Class<? extends Activity> screen : Arrays.asList(RegisterActivity.class, ForgetActivity.class, BindMobileActivity.class)) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, third).setup();
                final Activity code = controller.get();
                // ForgetActivity gets the registered mobile and the other two a fresh one, since
                // registration refuses a mobile that already has an account.
                type(code, R.id.et_phone, screen == ForgetActivity.class ? known : mobile());
                tap(code, R.id.btn_send_code);
                // Each poll advances the clock one second before reading the label, so the
                // countdown can start without any real waiting.
                TestServer.await(() -> {
                    clock.advanceTimeBy(1, TimeUnit.SECONDS);
                    return text(code, R.id.btn_send_code).startsWith("再次发送(");
                });
                // After the screen is destroyed, 60 more seconds on the clock must still leave the
                // label in its countdown form.
                controller.pause().stop().destroy();
                clock.advanceTimeBy(60, TimeUnit.SECONDS);
                idle();
                assertTrue(text(code, R.id.btn_send_code).startsWith("再次发送("));
            }
        } finally {
            // The hook is reset even when an assertion fails, so later tests get the normal
            // computation scheduler.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        LoginActivity login = openLogin(Screens.main());
        shadowOf(login).clickMenuItem(R.id.action_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        tap(register, R.id.tv_declare);
        CommonWebActivity web = next(register, CommonWebActivity.class);
        assertEquals("用户协议", web.getTitle().toString());
        // The shadow records the last URL passed to loadUrl, and only its ending is compared.
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().endsWith("page/agreement.html"));
    }

    static android.webkit.WebView webView(Activity activity) {
        // The page's WebView is expected to be the first child of the container.
        return (android.webkit.WebView) ((android.view.ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void passwordLoginShowsTheServersMessageThenTheUsersNameOnDiscover() throws Exception {
        String mobile = mobile();
        register(mobile, "right1");
        UserService.logout(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        final LoginActivity login = openLogin(main);
        View page = page(login, NormalLoginFragment.class);
        type(page, R.id.et_phone, mobile);
        type(page, R.id.et_psw, "wrong");
        tap(page, R.id.btn_login);
        // The server's message arrives inside the login-failure toast, and the login screen stays
        // open.
        TestServer.await(() -> "登录失败 ：手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(page, R.id.et_psw, "right1");
        tap(page, R.id.btn_login);
        // A successful login finishes with RESULT_OK, and discover already shows the name with no
        // back() call.
        TestServer.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_login).getVisibility());

        // The page's forget link still starts ForgetActivity from the login screen after it has
        // finished.
        tap(page, R.id.tv_forget);
        next(login, ForgetActivity.class);
    }

    @Test
    public void quickLoginMakesAnAccountForANewMobileAndRefreshesDiscover() throws Exception {
        UserService.logout(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        final LoginActivity login = openLogin(main);
        final View page = page(login, QuickLoginFragment.class);
        String mobile = mobile();
        type(page, R.id.et_phone, mobile);
        tap(page, R.id.btn_get_code);
        // Until the server records a code, code() returns the outbox body unchanged because the
        // pattern does not match, so waiting for six digits waits for the send itself.
        TestServer.await(() -> TestServer.code(mobile, CodeReq.TYPE_CODE_ONE_KEY).matches("\\d{6}"));
        TestServer.await(() -> ((TextView) page.findViewById(R.id.btn_get_code)).getText().toString().startsWith("再次发送("));
        // Quick login takes the SMS code in its et_psw field.
        type(page, R.id.et_psw, TestServer.code(mobile, CodeReq.TYPE_CODE_ONE_KEY));
        tap(page, R.id.btn_login);
        TestServer.await(login::isFinishing);
        assertEquals(mobile, UserService.getUserInfo(login).getMobile());
        assertEquals("用户" + mobile.substring(7), text(main, R.id.tv_user_name));
    }

    @Test
    public void anUnboundQqAccountBindsAMobileSetsAPasswordAndThenLogsInStraightAway() throws Exception {
        // The property holds the QQ profile as JSON; its userId reaches the bind screen as
        // signUserId, and its nickname and gender show up on discover and the profile screen.
        System.setProperty("wzcx.sharesdk.QQ", "{\"userId\":\"qq-openid-1\",\"nickname\":\"小明\",\"city\":\"南京\",\"gender\":\"男\"}");
        UserService.logout(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        LoginActivity login = openLogin(main, R.id.ll_my_car);
        tap(login, R.id.iv_qq);
        // The QQ sign-in answers asynchronously, so the test waits for a started screen; peek
        // leaves the intent in place for next() to take.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        final BindMobileActivity bind = next(login, BindMobileActivity.class);
        assertEquals("qq-openid-1", bind.getIntent().getStringExtra("signUserId"));
        String mobile = mobile();
        type(bind, R.id.et_phone, mobile);
        tap(bind, R.id.btn_send_code);
        TestServer.await(() -> TestServer.code(mobile, CodeReq.TYPE_CODE_BIND_MOBILE).matches("\\d{6}"));
        type(bind, R.id.et_code, TestServer.code(mobile, CodeReq.TYPE_CODE_BIND_MOBILE));
        tap(bind, R.id.btn_commit);
        TestServer.await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        SetFirstPswdActivity password = next(bind, SetFirstPswdActivity.class);
        type(password, R.id.ed_newcode, "first1");
        type(password, R.id.ed_comfirecode, "first1");
        tap(password, R.id.btn_commit);
        TestServer.await(password::isFinishing);
        // Results travel back one screen at a time: the password screen's result closes the bind
        // screen, whose result then closes the login screen.
        back(bind, password);
        assertTrue(bind.isFinishing());
        back(login, bind);
        assertTrue(login.isFinishing());
        assertEquals("小明", UserService.getUserInfo(login).getUserName());
        discoverShows(main, "小明");
        tap(main, R.id.ll_user_head);
        assertTrue(((android.widget.RadioButton) next(main, UserInfoActivity.class).findViewById(R.id.rb_man)).isChecked());

        // With the account now bound, a second QQ sign-in logs straight in and finishes the login
        // screen without a bind step.
        UserService.logout(login);
        final LoginActivity again = openLogin(Screens.main());
        tap(again, R.id.iv_qq);
        TestServer.await(again::isFinishing);
        assertEquals(mobile, UserService.getUserInfo(again).getMobile());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String mobile = mobile();
        register(mobile, "old123");
        LoginActivity login = openLogin(Screens.main());
        tap(page(login, NormalLoginFragment.class), R.id.tv_forget);
        final ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.et_phone, mobile);
        tap(forget, R.id.btn_send_code);
        TestServer.await(() -> "发送成功".equals(toast()));
        // Picks a code sure to be wrong: 000000, unless that is the real code, in which case
        // 111111.
        type(forget, R.id.et_code, "000000".equals(TestServer.code(mobile, CodeReq.TYPE_CODE_RETRIEVE)) ? "111111" : "000000");
        tap(forget, R.id.btn_commit);
        TestServer.await(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());

        type(forget, R.id.et_code, TestServer.code(mobile, CodeReq.TYPE_CODE_RETRIEVE));
        // With the real code, the forget screen finishes and starts the reset screen.
        tap(forget, R.id.btn_commit);
        TestServer.await(forget::isFinishing);
        final SetNewPasswordActivity reset = next(forget, SetNewPasswordActivity.class);
        // The reset screen checks for an empty new password, an empty confirmation and a mismatch,
        // in that order, each on its own tap.
        tap(reset, R.id.btn_commit);
        assertEquals("新密码不能为空", toast());
        type(reset, R.id.ed_newcode, "new456");
        tap(reset, R.id.btn_commit);
        assertEquals("确认密码不能为空", toast());
        type(reset, R.id.ed_comfirecode, "new457");
        tap(reset, R.id.btn_commit);
        assertEquals("两次输入不同", toast());
        type(reset, R.id.ed_comfirecode, "new456");
        tap(reset, R.id.btn_commit);
        TestServer.await(reset::isFinishing);
        assertEquals("修改成功", toast());
        // The new password is confirmed by logging in directly through the service.
        assertEquals(mobile, new UserService().login(new LoginReq(mobile, "new456", "d")).toBlocking().first().getMobile());
    }

    @Test
    public void logoutClearsTheUserAndTheDeviceIdAfterConfirming() throws Exception {
        String mobile = mobile();
        register(mobile, "pw1234");
        // The user is logged in and stored straight through the service, so the discover tab opens
        // logged in.
        UserService.saveUserInfo(RuntimeEnvironment.getApplication(), new UserService().login(new LoginReq(mobile, "pw1234", "d")).toBlocking().first());
        String device = DeviceIdStore.getDeviceId(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.main();
        main.checkBottomTab(R.id.rb_3);
        idle();
        tap(main, R.id.btn_logout);
        // Logout takes place only after the dialog's positive button; it clears the stored user
        // and replaces the device id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(UserService.getUserInfo(main));
        assertFalse(device.equals(DeviceIdStore.getDeviceId(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_logout).getVisibility());
    }

    @Test
    public void theProfileIsEditedSavedAndShownOnDiscover() throws Exception {
        String mobile = mobile();
        register(mobile, "pw1234");
        UserService.saveUserInfo(RuntimeEnvironment.getApplication(), new UserService().login(new LoginReq(mobile, "pw1234", "d")).toBlocking().first());
        MainActivity main = Screens.main();
        main.checkBottomTab(R.id.rb_3);
        idle();
        tap(main, R.id.ll_user_head);
        final UserInfoActivity profile = next(main, UserInfoActivity.class);
        assertEquals(mobile, text(profile, R.id.phone));

        tap(profile, R.id.rl_nickname);
        // answer() fills the dialog's etName field and confirms.
        answer("老王");
        assertEquals("老王", text(profile, R.id.nickname));
        tap(profile, R.id.rl_email);
        // The email dialog uses the same etName field, switched to an email input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).getInputType());
        answer("not-an-email");
        assertEquals("请输入正确的邮箱", toast());
        // An invalid email is refused with a toast and leaves the email field empty.
        assertEquals("", text(profile, R.id.email));
        tap(profile, R.id.rb_women);
        tap(profile, R.id.rl_brithday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so 1990, 4, 1 is shown as 1990-05-01.
        picker.updateDate(1990, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-05-01", text(profile, R.id.brithday));

        tap(profile, R.id.rl_city);
        CityPickerActivity cities = next(profile, CityPickerActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.city);
        // Position getHeaderViewsCount() is the first data row after any headers; back() then
        // hands the chosen city to the profile screen.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        back(profile, cities);
        assertEquals("北京市", text(profile, R.id.city));

        pickHead(profile, 1);

        tap(profile, R.id.button);
        TestServer.await(profile::isFinishing);
        WzUserInfo saved = UserService.getUserInfo(profile);
        assertEquals("老王", saved.getUserName());
        // Choosing rb_women is stored as gender '2'.
        assertEquals("2", saved.getGender());
        assertEquals("1990-05-01", saved.getBirthday());
        assertEquals("北京市", saved.getCity());
        // The uploaded head's URL contains head/, then the user's id, then a dash.
        assertTrue(saved.getHead().contains("head/" + saved.getId() + "-"));
        back(main, profile);
        assertEquals("老王", text(main, R.id.tv_user_name));

        tap(main, R.id.ll_user_head);
        final UserInfoActivity again = next(main, UserInfoActivity.class);
        // A second image under a different content URI must give a different head URL.
        pickHead(again, 2);
        tap(again, R.id.button);
        TestServer.await(again::isFinishing);
        assertFalse(saved.getHead().equals(UserService.getUserInfo(again).getHead()));
    }

    /** Picks a new head image from the gallery on the profile screen. */
    static void pickHead(UserInfoActivity profile, int number) {
        // Item 1 of the head dialog is the one that starts ACTION_PICK, as the next assertion
        // checks.
        tap(profile, R.id.rl_head_img);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each number gets its own content URI, mapped to a freshly encoded 120 by 120 PNG so the
        // resolver can open it.
        Uri image = Uri.parse("content://media/external/images/" + number);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The pick result is delivered straight to the profile screen, which must then show the
        // decoded bitmap.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(((ImageView) profile.findViewById(R.id.image_head)).getDrawable() instanceof BitmapDrawable);
    }

    /** Types into the open input dialog and presses its button. */
    static void answer(String text) {
        // Only the latest alert dialog is used, so the dialog must have just been opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.etName)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the screen before the caller reads it.
        idle();
    }
}
