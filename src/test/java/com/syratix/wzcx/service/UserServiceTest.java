/*
 * Exercises UserService against the server replacement. It registers with a code read from the
 * server's outbox, tries a password login that fails and then succeeds, and tries a third-party
 * login for an unbound account. The Result subscriber records what its callbacks received, and
 * run() blocks by polling the main looper until the subscriber is done. CarServiceTest reuses
 * both.
 */
package com.syratix.wzcx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.bean.request.RegisterReq;
import com.syratix.wzcx.bean.request.ThirdPartLoginReq;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    /** What a ResponseSubscriber was handed. */
    static class Result<T> extends ResponseSubscriber<T> {
        T value;
        String message;
        Integer code;
        /**
         * done is set only by onSuccess and the one-argument onFailure; onCompleted leaves it
         * alone, so a call that completes without either makes run time out after 30 seconds.
         */
        boolean done;

        @Override
        public void onCompleted() {
        }

        @Override
        protected void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        protected void onFailure(String message, int code) {
            // The code is stored before super runs, so it is recorded whatever the superclass does
            // next.
            this.code = code;
            super.onFailure(message, code);
        }

        @Override
        protected void onFailure(String message) {
            this.message = message;
            done = true;
        }
    }

    static <T> Result<T> run(Observable<T> call) throws Exception {
        final Result<T> result = new Result<>();
        // ioMain is composed in as the app's calls are, and await then idles the main looper so
        // that callbacks posted to it can run.
        call.compose(RxSchedulers.<T>ioMain()).subscribe(result);
        TestServer.await(() -> result.done);
        return result;
    }

    @Test
    public void passwordLoginFailsWithTheServersMessageThenKeepsTheUser() throws Exception {
        UserService service = new UserService();
        String mobile = "13900001111";
        run(service.requestCode(new CodeReq(mobile, CodeReq.TYPE_CODE_REG)));
        String device = DeviceIdStore.getDeviceId(context);
        // The registration code is the one the server recorded in its outbox for this mobile and
        // code type.
        run(service.register(new RegisterReq(mobile, "secret1", TestServer.code(mobile, CodeReq.TYPE_CODE_REG), device)));

        Result<WzUserInfo> wrong = run(service.login(new LoginReq(mobile, "nope", device)));
        assertEquals("手机号或密码错误", wrong.message);
        assertNull(wrong.value);

        Result<WzUserInfo> right = run(service.login(new LoginReq(mobile, "secret1", device)));
        // Saving and then reading the user back checks that the stored user keeps the same mobile
        // and id.
        UserService.saveUserInfo(context, right.value);
        assertEquals(mobile, UserService.getUserInfo(context).getMobile());
        assertEquals(right.value.getId(), UserService.getUserInfo(context).getId());
    }

    @Test
    public void thirdPartLoginWithNoBoundMobileGivesCode10025() throws Exception {
        ThirdPartLoginReq req = new ThirdPartLoginReq();
        req.setThirdType("qq");
        req.setSignUserId("unbound-openid");
        Result<WzUserInfo> result = run(new UserService().thirdPartLogin(req));
        assertEquals(Integer.valueOf(10025), result.code);
        assertNull(result.value);
    }
}
