/*
 * A two-step forgot-password flow. Clicks on the send-code and commit buttons reach call(Integer),
 * which routes them by view id to sendCode or verifyCode. sendCode validates the phone and
 * requests a code; on success a 60-second countdown disables the send button and shows the seconds
 * left. verifyCode checks the phone and code through confirmCode. When that stream completes, it
 * opens SetNewPasswordActivity with the phone number and closes this screen. onCreate must create
 * authService before either handler can run, and onDestroy stops a running countdown.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.ComfirmReq;
import com.syratix.wzcx.util.CountdownObservable;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.widget.XEditText;

import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements Action1<Integer> {

    @Bind(R.id.et_phone)
    XEditText etPhone;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_code)
    XEditText etCode;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Created in onCreate; both request methods use it, so it must exist before any click arrives.
     */
    UserService authService;
    /**
     * Null until the first code is sent successfully, and replaced by each later successful send.
     */
    private Subscription countdown;

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Stops at the first failed check, an empty phone and then one PhoneUtil rejects; no
        // request is sent in either case.
        if (FieldValidator.showIfEmpty(this, phone, "请输入手机号")) {
            return;
        }
        if (!PhoneUtil.isValidPhone(phone)) {
            ToastUtil.show(this, "请输入正确的手机号");
            return;
        }
        authService.requestCode(new CodeReq(phone, "pwd_vcode"))
                .compose(RxSchedulers.<ApiResponse>ioMain())
                .subscribe(new ResponseSubscriber<ApiResponse>() {
                    @Override
                    protected void onSuccess(ApiResponse response) {
                        // The countdown starts only on success, so after a failed send the button
                        // can be used again at once.
                        startCountdown();
                        ToastUtil.show(ForgetActivity.this, "发送成功");
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtil.show(ForgetActivity.this, "发送失败 ：" + message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Only emptiness is checked here, not the phone format; the result of confirmCode decides
     * whether the user moves on.
     */
    private void verifyCode() {
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (FieldValidator.showIfEmpty(this, phone, "请输入手机号")) {
            return;
        }

        if (FieldValidator.showIfEmpty(this, code, "请输入验证码")) {
            return;
        }

        authService.confirmCode(new ComfirmReq(phone, code))
                .compose(RxSchedulers.<ApiResponse>ioMain())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {

                        Intent intent = new Intent(ForgetActivity.this, SetNewPasswordActivity.class);
                        // The next screen receives the trimmed phone number under the "phone" key.
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows its message and keeps the user on this screen to retry.
                        ToastUtil.show(ForgetActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {

                    }
                });
    }


    /**
     * Each tick from CountdownObservable.countdown(60) disables the send button and shows the
     * remaining seconds; completion re-enables the button and restores its label.
     */
    private void startCountdown() {
        countdown = CountdownObservable.countdown(60)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        btnSendCode.setEnabled(true);
                        btnSendCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // The countdown parameter shadows the Subscription field, so here it is the
                    // tick value; the null check skips ticks once the button field has been
                    // cleared.
                    @Override
                    public void onNext(Integer countdown) {
                        if (btnSendCode != null) {
                            btnSendCode.setEnabled(false);
                            btnSendCode.setText("再次发送(" + countdown + "s)");
                        }
                    }
                });
    }

    @Override
    public void call(Integer viewId) {
        // Any id other than the two buttons falls through to default and is ignored.
        switch (viewId) {
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_commit:
                verifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseActivityConfig getActivityConfig() {
        // Turns on swipe-back on top of the base configuration.
        return super.getActivityConfig().setCanSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        authService = new UserService();
        // Both buttons deliver their clicks to call(Integer) on this activity.
        ViewClickObservables.clicks(btnSendCode).subscribe(this);
        ViewClickObservables.clicks(btnCommit).subscribe(this);
    }

    @Override
    protected void onDestroy() {
        // No countdown exists if no code was ever sent; unsubscribing stops ticks from touching
        // the button after the screen is destroyed.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroy();
    }
}
