/*
 * Checks input rules: PhoneUtil's phone and email patterns, the order in which the register screen
 * and both login pages reject their fields, and the server refusals shown as toasts. Each step
 * taps once and then reads the latest toast. If no new toast appears, the previous text is still
 * there and the assertion fails on it.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.toast;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.RegisterActivity;
import com.syratix.wzcx.view.fragment.NormalLoginFragment;
import com.syratix.wzcx.view.fragment.QuickLoginFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @Test
    public void phoneNumbersAndEmailAddresses() {
        // Eleven digits are needed, so ten or twelve digits fail, and so does a letter; the prefix
        // 128 is refused while 138 and 199 pass.
        assertTrue(PhoneUtil.isValidPhone("13812345678"));
        assertTrue(PhoneUtil.isValidPhone("19912345678"));
        assertFalse(PhoneUtil.isValidPhone("12812345678"));
        assertFalse(PhoneUtil.isValidPhone("1381234567"));
        assertFalse(PhoneUtil.isValidPhone("138123456789"));
        assertFalse(PhoneUtil.isValidPhone("1381234567a"));
        assertFalse(PhoneUtil.isValidPhone(null));
        // An address needs an @ and a dot after it, and null gives false for both checks instead
        // of throwing.
        assertTrue(PhoneUtil.isEmail("wang.li@mail.example.cn"));
        assertFalse(PhoneUtil.isEmail("wang@example"));
        assertFalse(PhoneUtil.isEmail("wang.example.cn"));
        assertFalse(PhoneUtil.isEmail(null));
    }

    @Test
    public void registrationChecksItsFieldsInOrderAndShowsTheServersRefusals() throws Exception {
        LoginActivity login = AccountTest.openLogin(Screens.main());
        shadowOf(login).clickMenuItem(R.id.action_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        tap(register, R.id.btn_send_code);
        assertEquals("请输入手机号", toast());
        // '1234' is no longer empty, so the send button now reaches the format check.
        type(register, R.id.et_phone, "1234");
        tap(register, R.id.btn_send_code);
        assertEquals("请输入正确的手机号", toast());
        // With the phone still '1234', the code check answers first, then the password, the
        // confirmation and their match, one per tap.
        tap(register, R.id.btn_register);
        assertEquals("请输入验证码", toast());
        type(register, R.id.et_code, "123456");
        tap(register, R.id.btn_register);
        assertEquals("请输入密码", toast());
        type(register, R.id.et_psw, "a1");
        tap(register, R.id.btn_register);
        assertEquals("请再次输入密码", toast());
        type(register, R.id.et_psw_confirm, "a2");
        tap(register, R.id.btn_register);
        assertEquals("两次密码不一致", toast());

        // With a fresh mobile and matching passwords every local check passes; no code was ever
        // sent for this mobile, so the server refuses '123456'.
        String mobile = AccountTest.mobile();
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_psw_confirm, "a1");
        tap(register, R.id.btn_register);
        TestServer.await(() -> "失败 ：验证码错误".equals(toast()));
        // Registering the mobile through the service makes the same send tap fail with the
        // server's refusal, and the screen stays open.
        AccountTest.register(mobile, "a1");
        tap(register, R.id.btn_send_code);
        TestServer.await(() -> "发送失败 ：该手机号已注册".equals(toast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginsCheckEmptyFieldsBeforeThePhonesFormat() {
        LoginActivity login = AccountTest.openLogin(Screens.main());
        View normal = AccountTest.page(login, NormalLoginFragment.class);
        tap(normal, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(normal, R.id.et_phone, "12");
        // An empty password is reported before the phone '12' is checked for format.
        tap(normal, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(normal, R.id.et_psw, "pw");
        tap(normal, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());

        View quick = AccountTest.page(login, QuickLoginFragment.class);
        tap(quick, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(quick, R.id.et_phone, "12");
        tap(quick, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        type(quick, R.id.et_psw, "123456");
        tap(quick, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        // The get-code button applies the same phone format check on its own.
        tap(quick, R.id.btn_get_code);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(login.isFinishing());
    }
}
