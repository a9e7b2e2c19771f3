/*
 * Links a third-party sign-in to a phone number. The user requests an SMS code, enters it, and the
 * activity sends a bind request that carries the third-party type, sign-in user id and profile
 * passed in by the launching intent. Button clicks arrive as view ids through call, which routes
 * them to sendCode or bindMobile. When a code request succeeds, a per-second countdown starts on
 * the send button. When a bind succeeds, the returned user is saved and a login event is posted;
 * the activity then either opens a first-password screen or returns RESULT_OK.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.ThirdPartUserInfo;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.BindMobileReq;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.util.CountdownObservable;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.widget.XEditText;
import com.syratix.wzcx.event.LoginSuccessEvent;

import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;
import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity implements Action1<Integer> {


    @Bind(R.id.et_phone)
    XEditText etPhone;

    @Bind(R.id.btn_send_code)
    Button btnSendCode;

    @Bind(R.id.et_code)
    XEditText etCode;

    @Bind(R.id.btn_commit)
    Button btnCommit;

    UserService userService;

    /**
     * These come from extras read in onCreate, and bindMobile copies all three into every bind
     * request unchanged.
     */
    private ThirdPartUserInfo thirdPartUserInfo;
    private String thirdType;
    private String signUserId;
    /**
     * Kept so onDestroy can stop the countdown. Each successful code request assigns a new one.
     */
    private Subscription countdown;

    private void sendCode() {
        String mobile = etPhone.getText().toString().trim();
        // If showIfEmpty returns true for the trimmed number, no request is sent. PhoneUtil then
        // rejects badly formed numbers with a toast.
        if (FieldValidator.showIfEmpty(BindMobileActivity.this, mobile, "请输入手机号")) return;
        if (!PhoneUtil.isValidPhone(mobile)) {
            ToastUtil.show(BindMobileActivity.this, "请输入正确的手机号");
            return;
        }
        // The second argument is a fixed code type, sent with every code request from this screen.
        CodeReq codeReq = new CodeReq(mobile, "bid_vcode");
        userService.requestCode(codeReq).compose(RxSchedulers.<ApiResponse>ioMain()).subscribe(new ResponseSubscriber<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse apiResponse) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button as it was for another try.
                startCountdown();
            }

            @Override
            protected void onFailure(String message) {
                ToastUtil.show(BindMobileActivity.this, "发送失败 ：" + message);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void bindMobile() {
        final String phone = etPhone.getText().toString().trim();

        String code = etCode.getText().toString().trim();
        // Only emptiness is checked here, phone first and then code, so an empty phone is the one
        // reported when both are empty.
        if (FieldValidator.showIfEmpty(BindMobileActivity.this, phone, "请输入手机号")) return;
        if (FieldValidator.showIfEmpty(BindMobileActivity.this, code, "请输入验证码")) return;
        BindMobileReq bindMobileReq = new BindMobileReq();
        bindMobileReq.setSignUserId(signUserId);
        bindMobileReq.setThirdType(thirdType);
        bindMobileReq.setMobile(phone);
        bindMobileReq.setCode(code);
        bindMobileReq.setData(thirdPartUserInfo);
        userService.bindMobile(bindMobileReq).compose(RxSchedulers.<WzUserInfo>ioMain()).subscribe(
                new ResponseSubscriber<WzUserInfo>() {
                    @Override
                    protected void onSuccess(WzUserInfo userInfo) {
                        // Saving the user and posting the event both happen before the branch, so
                        // they run on either path below.
                        UserService.saveUserInfo(BindMobileActivity.this, userInfo);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // A havePsw of 1 opens SetFirstPswdActivity with the phone under request
                        // code 111, and onActivityResult handles its return. Any other value
                        // returns RESULT_OK and closes the screen at once.
                        if (userInfo.getHavePsw() == 1) {
                            Intent intent = new Intent(BindMobileActivity.this, SetFirstPswdActivity.class);
                            intent.putExtra("phone",phone);
                            startActivityForResult(intent, 111);
                        }else{
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtil.show(BindMobileActivity.this, message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }


    private void startCountdown() {
        // Each tick disables the send button and shows the seconds left; for example, a value of
        // 42 reads 再次发送(42s). On completion the button is enabled again and shows 获取验证码.
        countdown = CountdownObservable.countdown(60).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("获取验证码");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer seconds) {
                // This check covers ticks that arrive after the button field has been cleared.
                if (btnSendCode != null) {
                    btnSendCode.setEnabled(false);
                    btnSendCode.setText("再次发送(" + seconds + "s)");
                }
            }
        });
    }

    @Override
    public void call(Integer resId) {
        // resId is the clicked view's id, emitted by the click streams subscribed in onCreate. Ids
        // other than the two buttons fall through and do nothing.
        switch (resId) {
            case R.id.btn_send_code:
                sendCode();
                break;
            case R.id.btn_commit:
                bindMobile();
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseActivityConfig getActivityConfig() {
        return super.getActivityConfig().setShowBackButton(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If a user is stored, the screen closes with RESULT_OK whatever the request or result
        // code. Otherwise it closes only when request 111 returns RESULT_OK. For example,
        // returning from SetFirstPswdActivity with RESULT_CANCELED still closes the screen if a
        // user is stored.
        if(UserService.getUserInfo(this) != null){
            setResult(RESULT_OK);
            finish();
        }
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 111:setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        userService = new UserService();
        ViewClickObservables.clicks(btnSendCode).subscribe(this);
        ViewClickObservables.clicks(btnCommit).subscribe(this);
        Intent intent = getIntent();
        if (intent != null) {
            thirdType = intent.getStringExtra("thirdType");
            signUserId = intent.getStringExtra("signUserId");
            thirdPartUserInfo = intent.getParcelableExtra("thirdUserData");
        }
        // Without a third-party type and a sign-in user id there is nothing to bind, so the screen
        // closes at once.
        if (TextUtils.isEmpty(thirdType) || TextUtils.isEmpty(signUserId)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the button once the activity is gone.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroy();
    }
}
