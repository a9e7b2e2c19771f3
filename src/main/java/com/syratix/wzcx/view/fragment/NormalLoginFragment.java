/*
 * A phone-and-password login form. A click on the login button runs attemptLogin, which validates
 * the input locally and then calls UserService.login. On success it stores the user and posts a
 * LoginSuccessEvent, so EventBus subscribers such as DiscoverFragment repaint. It then ends the
 * host activity with RESULT_OK. The forgot-password link is tracked and opens ForgetActivity.
 */
package com.syratix.wzcx.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.event.LoginSuccessEvent;
import com.syratix.wzcx.util.EventIds;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.funct.EventTracker;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.view.activity.ForgetActivity;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class NormalLoginFragment extends BaseFragment {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_psw)
    EditText etPsw;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_forget)
    TextView tvForget;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_login, container, false);
    }

    /**
     * An instance is kept for the login request, while saving the user goes through the static
     * UserService.saveUserInfo.
     */
    private UserService loginService = new UserService();

    @Override
    protected void initViews() {
        ViewClickObservables.clicks(btnLogin)
                .subscribe(new Action1<Integer>() {
                       @Override
                       public void call(Integer id) {
                           attemptLogin();
                       }
                   }
                );

        ViewClickObservables.clicks(tvForget).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer id) {
                EventTracker.track(getContext(), EventIds.FORGET_PASSWORD);
                startActivity(new Intent(getContext(), ForgetActivity.class));
            }
        });
    }



    /**
     * Both inputs are trimmed, then checked in order: empty phone, empty password, invalid phone
     * number. The first check that fails shows a message and stops without a request. For example,
     * a phone of only spaces trims to "" and stops at the first check.
     */
    private void attemptLogin(){

        String userName = etPhone.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        if(FieldValidator.showIfEmpty(getContext(), userName, "请输入手机号")){
            return;
        }
        if(FieldValidator.showIfEmpty(getContext(),psw,"请输入密码")){
            return;
        }
        if(!PhoneUtil.isValidPhone(userName)){
            ToastUtil.show(getContext(), "请输入正确的手机号");
            return;
        }

        // The request carries the device id next to the credentials; bindToLifecycle is composed
        // before the scheduler transform.
        loginService.login(new LoginReq(userName,psw, DeviceIdStore.getDeviceId(getContext())))
                .compose(bindToLifecycle())
                .compose(RxSchedulers.<WzUserInfo>ioMain())
                .subscribe(new ResponseSubscriber<WzUserInfo>() {
                    @Override
                    protected void onSuccess(WzUserInfo data) {
                        // The user is saved before the event is posted, so subscribers that read
                        // UserService in their handler see the new login.
                        UserService.saveUserInfo(getContext(),data);
                        // 发送消息通知刷新

                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // RESULT_OK lets callers that check the result, such as DiscoverFragment's
                        // onActivityResult, continue after login.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The server message is shown behind a fixed login-failed prefix; the form
                        // stays open for another attempt.
                        ToastUtil.show(getContext(), "登录失败 ：" + msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }
}
