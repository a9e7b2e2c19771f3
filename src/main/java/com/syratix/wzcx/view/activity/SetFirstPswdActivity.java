/*
 * Collects a new password twice and sends it, together with the phone number received from the
 * caller, through UserService.resetPassword. loadIntentData reads the phone extra. The commit
 * button's click, wired by the view binder, runs onClick, which validates the inputs and sends the
 * request. A successful reply returns RESULT_OK to the caller.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.request.SetNewCodeReq;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.widget.XEditText;

import rx.Subscriber;

public class SetFirstPswdActivity extends BaseActivity{

    /**
     * The "phone" extra from the starting intent. It is null if the caller left it out, and it
     * goes into the request either way.
     */
    String phone;

    @Bind(R.id.ed_newcode)
    XEditText edNewcode;
    @Bind(R.id.ed_comfirecode)
    XEditText edComfirecode;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * The checks run in order and stop at the first failure: empty new password, then empty
     * confirmation, then mismatch. For example, "abc" and "abd" get the mismatch toast. Input is
     * not trimmed, so "abc " and "abc" do not match.
     */
    @OnClick(R.id.btn_commit)
    public void onClick() {
        String newCode = edNewcode.getText().toString();
        String comfirmCode = edComfirecode.getText().toString();
        if (TextUtils.isEmpty(newCode)){
            ToastUtil.show(this,"新密码不能为空");
        }else if(TextUtils.isEmpty(comfirmCode)){
            ToastUtil.show(this,"确认密码不能为空");
        }else if (!comfirmCode.equals(newCode)){
            ToastUtil.show(this,"两次输入不同");
        }else{
            // onNext sets RESULT_OK and closes without a toast. An error shows its message and the
            // screen stays open.
            new UserService().resetPassword(new SetNewCodeReq(comfirmCode,phone)).compose(RxSchedulers.<ApiResponse>ioMain())
                    .subscribe(new Subscriber<ApiResponse>() {


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the throwable's own message as the toast text.
                            ToastUtil.show(SetFirstPswdActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            onSuccess(apiResponse);
                        }

                        // A plain helper rather than an override, reached from onNext. setResult
                        // comes before finish so that the caller receives RESULT_OK.
                        public void onSuccess(ApiResponse apiResponse) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as SetNewPasswordActivity, and no title is set here.
        setContentView(R.layout.activity_setnewpassword);
    }
}
