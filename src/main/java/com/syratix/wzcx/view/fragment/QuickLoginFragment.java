/*
 * Runs a phone-number login screen where the user requests a one-time code and then logs in with
 * it. Clicks wired in bindEvents lead to requestVerifyCode, login or the agreement page.
 * requestVerifyCode starts a 60-step countdown, held in the countdown field, before it calls
 * UserService; a failed request cancels that countdown and resets the button. login checks the
 * input and, on success, stores the user, posts a LoginSuccessEvent and closes the host activity
 * with RESULT_OK.
 */
package com.syratix.wzcx.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.QuickLoginReq;
import com.syratix.wzcx.event.LoginSuccessEvent;
import com.syratix.wzcx.util.CountdownObservable;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.network.ApiConfig;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.view.activity.CommonWebActivity;

import rx.functions.Action1;

import rx.Subscriber;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;

public class QuickLoginFragment extends BaseFragment {
    private UserService userService = new UserService();
    @Bind(R.id.et_phone)
    TextView mEtPhone;
    @Bind(R.id.et_psw)
    TextView mEtPsw;
    @Bind(R.id.btn_get_code)
    Button mBtnGetCode;
    @Bind(R.id.btn_login)
    View mBtnLogin;
    @Bind(R.id.tv_declare)
    TextView mTvDeclare;
    /**
     * Subscription of the running countdown: set by startCountdown, cancelled by
     * requestVerifyCode's failure handler.
     */
    private Subscription countdown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // system adds the returned view itself.
        return inflater.inflate(R.layout.fragment_quick_login, container, false);
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        String number = mEtPhone.getText().toString().trim();
        // When showIfEmpty returns true for the trimmed number, the method returns before the
        // countdown starts or any request is sent.
        if (FieldValidator.showIfEmpty(getContext(), number, "请输入手机号")) {
            return;
        }
        if (!PhoneUtil.isValidPhone(number)) {
            ToastUtil.show(getContext(), "请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, so the button is disabled at once. A
        // failed request stops it and re-enables the button in onFailure.
        startCountdown();
        // Only failures are acted on: a successful request leaves the countdown that is already
        // running in place.
        userService.requestCode(new CodeReq(number, "one_vcode"))
                .compose(bindToLifecycle())
                .compose(RxSchedulers.<ApiResponse>ioMain())
                .subscribe(new ResponseSubscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onSuccess(ApiResponse response) {

                    }

                    @Override
                    protected void onFailure(String message) {
                        // Unsubscribing stops further ticks but does not deliver onCompleted, so
                        // the button's enabled state and label are restored here by hand, matching
                        // what the countdown's onCompleted would do.
                        countdown.unsubscribe();
                        mBtnGetCode.setEnabled(true);
                        mBtnGetCode.setText("获取验证码");
                        showMessage(message);
                    }
                });

    }

    /**
     * TextUtils.isEmpty covers null as well as "", so a failure without a message shows no toast.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(getContext(), message);
        }
    }

    /**
     * 登录
     */
    private void login() {
        String number = mEtPhone.getText().toString().trim();
        String psw = mEtPsw.getText().toString().trim();
        // The checks run in this order: phone empty, code empty, phone format. The first one that
        // fails stops the login before any request.
        if (FieldValidator.showIfEmpty(getContext(), number, "请输入手机号")) {
            return;
        }
        if (FieldValidator.showIfEmpty(getContext(), psw, "请输入验证码")) {
            return;
        }

        if (!PhoneUtil.isValidPhone(number)) {
            ToastUtil.show(getContext(), "请输入正确的手机号");
            return;
        }

        // Unlike requestVerifyCode, login leaves the countdown alone, and its failure handler only
        // shows the message.
        userService.quickLogin(new QuickLoginReq(number, psw))
                .compose(bindToLifecycle())
                .compose(RxSchedulers.<WzUserInfo>ioMain())
                .subscribe(new ResponseSubscriber<WzUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void onSuccess(WzUserInfo wzUserInfo) {
                        // The user info is stored before the event is posted and before the host
                        // activity gets RESULT_OK and finishes.
                        UserService.saveUserInfo(getContext(), wzUserInfo);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showMessage(message);
                    }
                });
    }

    private void startCountdown() {
        // Each value the countdown emits is written into the button label while the button stays
        // disabled. For example, 42 shows 再次发送(42s). When the sequence completes, the button is
        // enabled and relabelled.
        countdown = CountdownObservable.countdown(60)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mBtnGetCode.setEnabled(true);
                        mBtnGetCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The binder nulls mBtnGetCode on unbind, so ticks that arrive after that
                        // are skipped.
                        if (mBtnGetCode != null) {
                            mBtnGetCode.setEnabled(false);
                            mBtnGetCode.setText("再次发送(" + integer + "s)");
                        }
                    }
                });
    }

    @Override
    protected void bindEvents() {
        // The click Subscriptions are not kept. The emitted Integer is ignored and only triggers
        // the action.
        ViewClickObservables.clicks(mBtnGetCode)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        requestVerifyCode();
                    }
                });
        ViewClickObservables.clicks(mBtnLogin)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        login();
                    }
                });

        //用户协议
        ViewClickObservables.clicks(mTvDeclare)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                        intent.putExtra("title", "用户协议");
                        intent.putExtra("url", ApiConfig.AGREEMENT_URL);
                        startActivity(intent);
                    }
                });
    }
}
