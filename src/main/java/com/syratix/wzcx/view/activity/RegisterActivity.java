/*
 * Runs phone-number registration: the user asks for a verification code, then submits phone, code
 * and a password typed twice. Clicks from the three tappable views reach call as view ids.
 * requestVerifyCode and submitRegister check the fields, send requests through UserService
 * composed with RxSchedulers.ioMain, and handle the reply in ResponseSubscriber callbacks. A
 * successful code request starts a 60 countdown whose subscription is held in countdown so
 * onDestroy can cancel it. A successful registration stores the user, posts a login event and
 * closes with RESULT_OK.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.base.BaseActivity.BaseActivityConfig;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.RegisterReq;
import com.syratix.wzcx.network.ApiConfig;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.util.CountdownObservable;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.event.LoginSuccessEvent;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import org.greenrobot.eventbus.EventBus;

/**
 * Registration screen. Clicks on the send-code button, the register button and the agreement link
 * all arrive in call and are dispatched by view id.
 */
public class RegisterActivity extends BaseActivity implements Action1<Integer> {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_send_code)
    Button btnSendCode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.et_psw_confirm)
    EditText etPswConfirm;
    @Bind(R.id.btn_register)
    Button btnRegister;
	@Bind(R.id.tv_declare)
	TextView tvDeclare;
    /**
     * Handle for the resend countdown. It stays null until the first successful code request and
     * is reassigned by each call to startCountdown.
     */
    private Subscription countdown;

    /**
     * Checks the phone field before asking for a code. When FieldValidator.showIfEmpty reports the
     * field empty, nothing more happens. A non-empty number that PhoneUtil rejects gets a toast.
     * Only a number passing both checks is sent, with the purpose tag "reg_vcode".
     */
    private void requestVerifyCode(){
        String phone = etPhone.getText().toString().trim();
        if (!FieldValidator.showIfEmpty(this , phone , "请输入手机号")){
            if (!PhoneUtil.isValidPhone(phone)){
                ToastUtil.show(this, "请输入正确的手机号");
            }else{
                // On success the countdown takes over the button. On failure the server's message
                // is appended to a toast, and the button keeps its current state.
                new UserService().requestCode(new CodeReq(phone , "reg_vcode"))
                        .compose(RxSchedulers.<ApiResponse>ioMain())
                        .subscribe(new ResponseSubscriber<ApiResponse>() {
                            @Override
                            protected void onSuccess(ApiResponse apiResponse) {
                                startCountdown();
                            }

                            @Override
                            protected void onFailure(String msg) {
                                ToastUtil.show(RegisterActivity.this, "发送失败 ：" + msg);
                            }

                            // Completion needs no handling, because the outcome is already dealt
                            // with in onSuccess or onFailure.
                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * Reads all four fields trimmed. The && chain stops at the first field showIfEmpty reports, so
     * only one prompt shows at a time. For example, with phone filled and code empty, only the
     * code prompt appears and the password fields are not checked.
     */
    private void submitRegister(){
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        String reinputPsw = etPswConfirm.getText().toString().trim();
        if (!FieldValidator.showIfEmpty(this , phone ,"请输入手机号") &&
                !FieldValidator.showIfEmpty(this , code , "请输入验证码") &&
                !FieldValidator.showIfEmpty(this , psw , "请输入密码") &&
                !FieldValidator.showIfEmpty(this , reinputPsw , "请再次输入密码") ){
            // The comparison uses the trimmed values, so "abc " and "abc" count as the same
            // password.
            if (!psw.equals(reinputPsw)){
                ToastUtil.show(this , "两次密码不一致");
            }else{
                final UserService userService = new UserService();
                // Besides phone, password and code, the request carries the id DeviceIdStore
                // returns for this activity.
                userService.register(
                        new RegisterReq(phone , psw , code , DeviceIdStore.getDeviceId(RegisterActivity.this)))
                        .compose(RxSchedulers.<WzUserInfo>ioMain())
                        .subscribe(new ResponseSubscriber<WzUserInfo>() {
                            @Override
                            protected void onSuccess(WzUserInfo wzUserInfo) {
                                // The user info is saved before LoginSuccessEvent is posted.
                                // setResult comes before finish so that the caller receives
                                // RESULT_OK.
                                UserService.saveUserInfo(RegisterActivity.this , wzUserInfo);
                                EventBus.getDefault().post(new LoginSuccessEvent());
                                ToastUtil.show(RegisterActivity.this , "注册成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            protected void onFailure(String msg) {
                                ToastUtil.show(RegisterActivity.this, "失败 ：" + msg);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * Keeps the base configuration and turns swipe-back on for this screen.
     */
    @Override
    protected BaseActivityConfig getActivityConfig() {
        return super.getActivityConfig().setCanSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to precede the click subscriptions below, since they read the bound button
        // and text fields.
        ButterKnife.bind(this);

        // Each subscription passes this as the Action1<Integer>, so every click on the three views
        // ends up in call.
        ViewClickObservables.clicks(btnSendCode).subscribe(this);
        ViewClickObservables.clicks(btnRegister).subscribe(this);
		ViewClickObservables.clicks(tvDeclare).subscribe(this);
    }

    @Override
    protected void onDestroy() {
        // countdown is still null if no code was ever sent successfully, hence the check.
        // Unsubscribing stops further ticks from reaching the button after the activity is gone.
        if (countdown != null) {
            countdown.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码后 60s 倒计时
     */
    private void startCountdown(){
        // Each value from CountdownObservable.countdown(60) disables the button and puts that
        // value in its label. For example, a tick of 42 shows "再次发送(42s)". When the sequence
        // completes, the button is re-enabled with its original label.
        countdown = CountdownObservable.countdown(60).subscribe(new Subscriber<Integer>() {

            // The null check skips the update when the button field has already been cleared.
            public void onCountdownTick(Integer tick) {
                if (btnSendCode != null) {
                    btnSendCode.setEnabled(false);
                    btnSendCode.setText("再次发送(" + tick + "s)");
                }
            }

            @Override
            public void onCompleted() {
                btnSendCode.setEnabled(true);
                btnSendCode.setText("获取验证码");
            }

            // Errors are ignored, and the button keeps whatever state the last tick left it in.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                onCountdownTick(integer);
            }
        });
    }

    /**
     * Ids other than the three cases fall to default and are ignored. The agreement case opens
     * CommonWebActivity, passing a title and ApiConfig.AGREEMENT_URL as extras.
     */
    @Override
    public void call(Integer id) {
        switch (id){
            case R.id.btn_send_code:
                requestVerifyCode();
                break;

            case R.id.btn_register:
                submitRegister();
                break;
			case R.id.tv_declare:
				Intent intent = new Intent(this,CommonWebActivity.class);
				intent.putExtra("title","用户协议");
				intent.putExtra("url", ApiConfig.AGREEMENT_URL);
				startActivity(intent);
				break;

            default:
                break;
        }
    }
}
