/*
 * Sets a new password for the phone number the caller passes in. loadIntentData titles the screen
 * and reads the phone extra, and onCreate inflates the layout the first-password screen also uses.
 * onClick is wired to the commit button by the view binder. It validates the two inputs and sends
 * them through UserService.resetPassword. On success it shows a confirmation toast and returns
 * RESULT_OK.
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

public class SetNewPasswordActivity extends BaseActivity{
    @Bind(R.id.ed_newcode)
    XEditText edNewcode;
    @Bind(R.id.ed_comfirecode)
    XEditText edComfirecode;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Read from the intent's "phone" extra in loadIntentData, and null if the caller omitted it.
     */
    String phone;

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        // The title is set here alongside reading the intent, since this screen names itself while
        // the first-password screen does not.
        setTitle("设置新密码");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnewpassword);
    }

    /**
     * Rejects an empty new password first, then an empty confirmation, then a mismatch, showing
     * one toast per attempt. Text is compared untrimmed, so "pass1" against "pass1 " fails as
     * different.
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
            // Only the confirmation value is sent, and at this point it equals newCode.
            new UserService().resetPassword(new SetNewCodeReq(comfirmCode,phone)).compose(RxSchedulers.<ApiResponse>ioMain())
                    .subscribe(new Subscriber<ApiResponse>() {


                        @Override
                        public void onCompleted() {

                        }

                        // A failed request shows its message and the screen stays open.
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(SetNewPasswordActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            onSuccess(apiResponse);
                        }

                        // Unlike the first-password screen, a success toast is shown before the
                        // result is set and the screen closes.
                        public void onSuccess(ApiResponse apiResponse) {
                            ToastUtil.show(SetNewPasswordActivity.this,"修改成功");
                            setResult(RESULT_OK);
                            SetNewPasswordActivity.this.finish();
                        }
                    });
        }

    }
}
