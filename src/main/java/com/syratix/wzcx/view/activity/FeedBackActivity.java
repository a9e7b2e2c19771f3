/*
 * A feedback form. initViews turns a text view into a submit control whose throttled clicks run
 * submitFeedback. That method checks the message field and then the contact field, and stops at
 * the first failure with a toast. Only when both pass does it send the two texts through
 * FeedbackService. Success closes the screen, and failure leaves it open for another try.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.syratix.wzcx.R;
import com.syratix.wzcx.service.FeedbackService;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.city_change)
    TextView cityChange;

    @Bind(R.id.comment)
    EditText comment;

    @Bind(R.id.address)
    EditText address;

    @Override
    protected void initViews() {
        super.initViews();
        // The view bound to the city_change id serves as the submit button on this screen.
        cityChange.setText("提交");
        // ignore further clicks for 5 seconds after a submit
        RxView.clicks(cityChange).throttleFirst(5000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                submitFeedback();
            }
        });
    }

    /**
     * Checks run in this order: an empty message, an empty contact, then a contact that is neither
     * a phone number nor an email by PhoneUtil once trimmed. The request sends the untrimmed text
     * of both fields, because only the check trims.
     */
    private void submitFeedback() {
        if (TextUtils.isEmpty(comment.getText())) {
            ToastUtil.show(this, "没有填写内容", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(address.getText())) {
            ToastUtil.show(this, "没有填写联系方式", Toast.LENGTH_SHORT);
        } else if (!PhoneUtil.isValidPhone(address.getText().toString().trim()) && !PhoneUtil.isEmail(address.getText().toString().trim())) {
            ToastUtil.show(this, "联系方式只支持手机号或邮箱地址", Toast.LENGTH_SHORT);
        } else {
            new FeedbackService().feedback(comment.getText().toString(), address.getText().toString())
                    .compose(RxSchedulers.<ApiResponse>ioMain())
                    .subscribe(new ResponseSubscriber<ApiResponse>() {
                        @Override
                        protected void onSuccess(ApiResponse response) {
                            ToastUtil.show(FeedBackActivity.this, "发送成功", Toast.LENGTH_SHORT);
                            // The screen closes only after a successful send, so the typed text
                            // stays on screen when the request fails.
                            finish();
                        }

                        @Override
                        protected void onFailure(String message) {
                            // The failure text that ResponseSubscriber passes in is shown as is,
                            // and the form stays filled.
                            ToastUtil.show(FeedBackActivity.this, message, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        cityChange.setVisibility(View.VISIBLE);
    }
}
