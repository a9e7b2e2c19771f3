/*
 * Shows the stored profile of the current user and lets them edit it through text dialogs, action
 * sheets, a date picker and a separate city-picking screen. Every accepted edit is written into
 * one UserInfoReq, which initViews seeds with the stored values. The save button adds the user id
 * and mobile to that request and passes it to the presenter; onSaveSucceeded then finishes with
 * RESULT_OK. Text dialogs use the inner InputDialog, which records the row that opened it, so the
 * shared onItemClick can route the typed text by that row's id. onCreate sets the layout, the
 * input manager and the presenter, and onDestroy detaches the presenter.
 */
package com.syratix.wzcx.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.syratix.wzcx.R;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.contract.UserInfoContract;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.UserInfoReq;
import com.syratix.wzcx.presenter.UserInfoPresenterImpl;
import com.syratix.wzcx.util.ImageUtil;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.widget.BirthdayPicker;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoActivity extends BaseActivity implements OnItemClickListener, UserInfoContract.UserInfoView {
    @Bind(R.id.rl_head_img) RelativeLayout rlHeadImg;
    @Bind(R.id.rl_nickname) RelativeLayout rlNickname;
    @Bind(R.id.rl_phone) RelativeLayout rlPhone;
    @Bind(R.id.rl_sex) RelativeLayout rlSex;
    @Bind(R.id.rl_brithday) RelativeLayout rlBrithday;
    @Bind(R.id.rl_city) RelativeLayout rlCity;
    @Bind(R.id.rl_car) RelativeLayout rlCar;
    @Bind(R.id.rl_email) RelativeLayout rlEmail;
    @Bind(R.id.image_head) ImageView imageHead;
    @Bind(R.id.nickname) TextView nickname;
    @Bind(R.id.phone) TextView phone;
    @Bind(R.id.sex) TextView sex;
    @Bind(R.id.brithday) TextView brithday;
    @Bind(R.id.city) TextView city;
    @Bind(R.id.car) TextView car;
    @Bind(R.id.email) TextView email;
    @Bind(R.id.rb_man) RadioButton rbMan;
    @Bind(R.id.rb_women) RadioButton rbWomen;
    /**
     * These gender codes are the values sent in the request. showUserInfo compares the stored
     * gender only against genderMale.
     */
    private final String genderMale = "1";
    private final String genderFemale = "2";
    /**
     * This holds the text dialog opened most recently. onItemClick reads it, so it has to be set
     * by the nickname, phone or email case of onClick before that dialog's buttons are pressed.
     */
    private InputDialog pendingInput;
    private InputMethodManager imm;
    /**
     * The request collects every accepted edit until save. Handlers change it directly, not
     * through the views.
     */
    private UserInfoReq request;
    private UserInfoContract.UserInfoPresenter presenter;
    private BirthdayPicker birthdayPicker;

    /**
     * A new SimpleDateFormat is made on each call because that class is not thread-safe. Month and
     * day are zero-padded, and the device's default time zone decides which day is printed.
     */
    public static String formatDate(Date date) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * imm is set in onCreate, and the row's window token is enough to close the keyboard of a
     * dialog shown over this activity.
     */
    private void hideKeyboard(View v) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onHeadImageLoaded(Bitmap bitmap) {
        // A null bitmap is ignored, so the request keeps its earlier headimg value, which is ""
        // after initViews.
        if (bitmap != null) {
            // Only a 100x100 copy is encoded for upload, while the full bitmap is the one
            // displayed.
            String b64 = encodeBitmap(bitmap);
            request.setHeadimg(b64);
            imageHead.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setPresenter(UserInfoContract.UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUserInfo(WzUserInfo userInfo) {
        // Each view is overwritten only when its value is non-empty, so the layout's default text
        // stays in place for empty fields. The sex and car views are not filled here.
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            phone.setText(userInfo.getMobile());
        }
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            email.setText(userInfo.getEmail());
        }
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            nickname.setText(userInfo.getUserName());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            city.setText(userInfo.getCity());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            brithday.setText(userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getHead())) {
            // Glide loads the stored head URL asynchronously into the image view. This does not
            // touch request.headimg.
            Glide.with(this).load(Uri.parse(userInfo.getHead())).into(imageHead);
        }
        // Any non-empty value other than "1", such as "2" or "0", checks the female button.
        if (!TextUtils.isEmpty(userInfo.getGender())) {
            if (userInfo.getGender().equals(genderMale)) {
                rbMan.setChecked(true);
                rbWomen.setChecked(false);
            } else {
                rbMan.setChecked(false);
                rbWomen.setChecked(true);
            }
        }
    }

    @Override
    public void onItemClick(Object o, int position) {

        // The keyboard is hidden first, so it also closes when the user cancels.
        hideKeyboard(pendingInput.getView());
        // text is updated only by afterTextChanged, and the listener is added after the prefill.
        // So pressing done without typing leaves text at "", and nothing changes, just as with
        // cancel.
        if (pendingInput.getText().length() > 0 && position != AlertView.CANCELPOSITION) {
            // The case is chosen by the id of the row that opened the dialog. A dialog from any
            // other row, such as phone, changes nothing here.
            switch (pendingInput.getView().getId()) {
                case R.id.rl_nickname:
                    nickname.setText(pendingInput.getText());
                    request.setNickname(nickname.getText().toString());
                    break;
                case R.id.rl_email:
                    // An invalid address only shows a toast, leaving both the view and the request
                    // with their old email.
                    if (PhoneUtil.isEmail(pendingInput.getText())) {
                        email.setText(pendingInput.getText());
                        request.setEmail(email.getText().toString());

                    } else {
                        ToastUtil.show(this,"请输入正确的邮箱");
                    }
                    break;
            }

        }

    }

    @Override
    public void onLoadFailed(String errMsg) {

    }

    /**
     * The bitmap is scaled to 100x100 and compressed as PNG, which is lossless, so the quality of
     * 100 has no effect. It is then Base64-encoded with DEFAULT flags, which wrap the output in
     * lines of 76 characters.
     */
    public String encodeBitmap(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaledBitmap = ImageUtil.scale(bmp, 100, 100);
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(
                baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The request is seeded from the stored profile, so a save sends the unchanged fields
        // along with the edits.
        request = new UserInfoReq();
        setTitle("个人信息");
        WzUserInfo userInfo = UserService.getUserInfo(this);
        showUserInfo(userInfo);
        // "" in headimg means no new head image. onHeadImageLoaded replaces it once an image
        // arrives.
        request.setHeadimg("");
        request.setNickname(userInfo.getUserName());
        request.setMobile(userInfo.getMobile());
        request.setGender(userInfo.getGender());
        request.setBirthday(userInfo.getBirthday());
        request.setCity(userInfo.getCity());
        request.setEmail(userInfo.getEmail());
    }

    @Override
    public void onSaveSucceeded() {
        // RESULT_OK tells the calling screen that the profile changed before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach super. Request code 1
        // matches the launch of the city picker in onClick, and its "city" extra is copied into
        // both the view and the request.
        if (resultCode == RESULT_OK){
            if (requestCode==1) {
                String city = data.getExtras().getString("city");
                this.city.setText(city);
                request.setCity(city);
            }
            else{
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @OnClick({R.id.rl_head_img, R.id.rl_nickname, R.id.rl_brithday, R.id.rl_city, R.id.rl_car,
            R.id.rl_email, R.id.rb_man, R.id.rb_women, R.id.button })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head_img:
                // Position 0 starts the camera and position 1 the gallery. The cancel button
                // reports another position and does nothing.
                final String[] stringItems = {"拍照", "从相册中选择"};
                AlertView alert = new AlertView("修改头像", null, "取消", null, stringItems, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            takePhoto();
                        } else if (position == 1) {
                            pickFromGallery();
                        }
                    }
                });
                alert.show();
                break;
            case R.id.rl_nickname:
                // The activity is both the dialog's context and its listener, so "完成" and "取消"
                // arrive at onItemClick. The current value is shown as the prefill.
                pendingInput = new InputDialog("输入昵称", this, view, this, nickname.getText().toString());
                break;
            case R.id.rl_phone:
                pendingInput = new InputDialog("输入电话号码", this, view, this, phone.getText().toString());
                pendingInput.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.rl_sex:
                final String[] sexStrings = {"男", "女"};
                // This sheet only sets the sex label. The request's gender is changed only by the
                // radio buttons.
                alert = new AlertView("性别选择", null, "取消", null, sexStrings, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            sex.setText("男");
                        } else {
                            sex.setText("女");
                        }
                    }
                });
                alert.show();
                break;
            case R.id.rb_man:
                // The two buttons are unchecked by hand so that only one stays checked, and the
                // request gets the matching code.
                if(rbWomen.isChecked())
                {
                    rbWomen.setChecked(false);
                }
                rbMan.setChecked(true);
                request.setGender(genderMale);
                break;
            case R.id.rb_women:
                if(rbMan.isChecked())
                {
                    rbMan.setChecked(false);
                }
                rbWomen.setChecked(true);
                request.setGender(genderFemale);
                break;
            case R.id.rl_brithday:
                // The picker starts at the current date and does not wrap around. A chosen date is
                // formatted as yyyy-MM-dd, and the request stores that same text.
                birthdayPicker = new BirthdayPicker(this, TimePickerView.Type.YEAR_MONTH_DAY);
                Date date = new Date();
                birthdayPicker.setDate(date);
                birthdayPicker.setCyclic(false);
                birthdayPicker.setCancelable(true);
                birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        brithday.setText(formatDate(date));
                        request.setBirthday(brithday.getText().toString());
                    }
                });
                birthdayPicker.show();
                break;
            case R.id.rl_city:
                Intent intent = new Intent(this, CityPickerActivity.class);
                // Request code 1 must stay the same as the check in onActivityResult.
                startActivityForResult(intent, 1);

                break;
            case R.id.rl_email:
                pendingInput = new InputDialog("输入电子邮箱", this, view, this, email.getText().toString());
                pendingInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.button:
                // The id and mobile are read again from the stored profile at save time. They
                // override whatever the request held for these fields.
                request.setUser_id(UserService.getUserInfo(this).getId());
                request.setMobile(UserService.getUserInfo(this).getMobile());
                presenter.updateUserInfo(request);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Both hideKeyboard and InputDialog's focus listener depend on imm, so it must be set
        // before either is used.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The activity is passed as both the Context and the view, so the presenter's callbacks
        // come back to this instance.
        presenter = new UserInfoPresenterImpl(UserInfoActivity.this, UserInfoActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the presenter created in onCreate once the activity is being destroyed.
        presenter.detach();

    }

    /**
     * Building an InputDialog shows it at once. Callers may then only adjust its input type, and
     * they read the result through getText() when a button is pressed.
     */
    class InputDialog {
        String text = "";
        AlertView alertView;
        Context context;
        View view;
        OnItemClickListener listener;
        EditText editText;
        String title;
        String initialText;

        public InputDialog(String title, Context context, View view, OnItemClickListener listener, String initialText) {
            this.title = title;
            this.context = context;
            this.view = view;
            this.listener = listener;
            this.initialText = initialText;
            createDialog();
            alertView.show();
        }

        private void createDialog() {
            // The single other button, "完成", and cancel both go to the given listener, which tells
            // them apart by position and AlertView.CANCELPOSITION.
            alertView = new AlertView("提示", title, "取消", null, new String[]{"完成"}, context, AlertView.Style.Alert, listener);
            ViewGroup content = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alertext_form, null);
            editText = (EditText) content.findViewById(R.id.etName);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When an input method is active and the field has focus, the dialog is lifted
                    // by a 120 bottom margin; otherwise the margin is 0.
                    boolean isOpen = imm.isActive();
                    alertView.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                    System.out.println(isOpen);
                }
            });
            // The prefill is set before the watcher is added, so it is never copied into text.
            editText.setText(initialText);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    text = s.toString();
                }
            });
            alertView.addExtView(content);
        }

        public View getView() {
            return view;
        }

        public void setInputType(int inputType) {
            // This takes effect on the dialog that is already showing, because the constructor has
            // shown it.
            editText.setInputType(inputType);
        }

        public String getText() {
            return text;
        }
    }

}
