/*
 * Lets the user enter a car's plate, type, engine and frame numbers and registration cities, then
 * hands them to a presenter to add the car. Each edit of the plate number, and each province pick,
 * asks the presenter for that plate's query rule. applyCarRule then shows, hides and limits the
 * engine and frame inputs and sets the city prefix. Clicks arrive in call(Integer) as view ids and
 * open pickers or tip dialogs, or submit the form. Results come back through onAddCarSuccess,
 * which opens WZQueryActivity, or through navigateToLogin, after which a successful login submits
 * the same form again.
 */
package com.syratix.wzcx.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarQueryRule;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.contract.AddCarContract;
import com.syratix.wzcx.presenter.CarRulePresenter;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.util.DialogHelper;
import com.syratix.wzcx.util.EditTextUtils;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.widget.ProvincePickerDialog;

import java.util.ArrayList;
import java.util.Iterator;

import rx.functions.Action1;

/**
 * Click events from the views wired in initViews arrive through call(Integer) as view ids.
 */
public class AddCarActivity extends BaseActivity implements AddCarContract.AddCarView, Action1<Integer> {

    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.rb_little_car)
    RadioButton rbLittleCar;
    @Bind(R.id.rb_big_car)
    RadioButton rbBigCar;
    @Bind(R.id.iv_konw_car_type)
    ImageView ivKonwCarType;
    @Bind(R.id.et_car_num)
    EditText etCarNum;
    @Bind(R.id.et_engine_num)
    EditText etEngineNum;
    @Bind(R.id.iv_know_engine_num)
    ImageView ivKnowEngineNum;
    @Bind(R.id.ed_car_frame_num)
    EditText etCarFrameNum;
    @Bind(R.id.activity_add_car)
    LinearLayout activityAddCar;
    @Bind(R.id.iv_konw_frame_num)
    ImageView ivKonwFrameNum;
    @Bind(R.id.ll_engine)
    LinearLayout llEngine;
    @Bind(R.id.ll_frame)
    LinearLayout llFrame;

    /**
     * initViews keeps no reference to the CarRulePresenter it builds, so this field holds only
     * what setPresenter was given. It must be set before the first edit or click reaches
     * queryCarRule or addCar.
     */
    protected AddCarContract.AddCarPresenter presenter;

    public void setPresenter(AddCarContract.AddCarPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With a null car, the screen returns RESULT_OK and closes at once. Otherwise the car goes to
     * WZQueryActivity as the info extra under request code 11, and a RESULT_OK from there closes
     * this screen too.
     */
    @Override
    public void onAddCarSuccess(AddedCar car) {
        if (car == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent i = new Intent(AddCarActivity.this, WZQueryActivity.class);
            i.putExtra("info", car);
            startActivityForResult(i, 11);
        }
    }

    /**
     * A null rule changes nothing, but getFrameNo and getEngineNo must not be null, because a
     * switch on a null String throws. Frame limits are 4, 6 or 17 characters and engine limits are
     * 4, 6 or 9. RULE_NO_NEED hides the row, and an unknown value leaves the row, hint and limit
     * as they were.
     */
    @Override
    public void applyCarRule(CarQueryRule rule) {
        if (rule != null) {
            String carFrameRule = rule.getFrameNo();
            String engineNum = rule.getEngineNo();
            Log.d("kai", "frameNo = " + carFrameRule + " enginNo = " + engineNum);
            switch (carFrameRule) {
                case CarQueryRule.RULE_NO_NEED:
                    llFrame.setVisibility(View.GONE);
                    break;
                case CarQueryRule.RULE_4:
                    llFrame.setVisibility(View.VISIBLE);
                    etCarFrameNum.setHint("请输入车架号后4位");
                    EditTextUtils.setMaxLength(etCarFrameNum, 4);
                    break;
                case CarQueryRule.RULE_6:
                    llFrame.setVisibility(View.VISIBLE);
                    etCarFrameNum.setHint("请输入车架号后6位");
                    EditTextUtils.setMaxLength(etCarFrameNum, 6);
                    break;
                case CarQueryRule.RULE_MAX:
                    llFrame.setVisibility(View.VISIBLE);
                    etCarFrameNum.setHint("请输入完整车架号");
                    EditTextUtils.setMaxLength(etCarFrameNum, 17);
                    break;
                default:
                    break;
            }

            switch (engineNum) {
                case CarQueryRule.RULE_NO_NEED:
                    llEngine.setVisibility(View.GONE);
                    break;
                case CarQueryRule.RULE_4:
                    llEngine.setVisibility(View.VISIBLE);
                    etEngineNum.setHint("请输入发动机号后4位");
                    EditTextUtils.setMaxLength(etEngineNum, 4);
                    break;
                case CarQueryRule.RULE_6:
                    llEngine.setVisibility(View.VISIBLE);
                    etEngineNum.setHint("请输入发动机号后6位");
                    EditTextUtils.setMaxLength(etEngineNum, 6);
                    break;
                case CarQueryRule.RULE_MAX:
                    llEngine.setVisibility(View.VISIBLE);
                    etEngineNum.setHint("请输入完整发动机号");
                    EditTextUtils.setMaxLength(etEngineNum, 9);
                    break;
                default:
                    break;
            }
            // The rule's city is kept as the prefix shown before the chosen cities, so later
            // picker results keep the same prefix.
            cityName = rule.getCity();
            showCity(cityName, joinCities(selectedCities));
        }
    }


    @Bind(R.id.et_city)
    TextView etCity;
    @Bind(R.id.btn_bottom)
    Button btnBottom;
    private String cityName;

    /**
     * An empty or null prefix becomes the empty string, so the text then starts with a space.
     * Prefix X with cities [A, B] shows "X A B"; no prefix shows " A B".
     */
    private void showCity(String cityName, String selectedCity) {
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        etCity.setText(cityName + " " + selectedCity);
    }

    /**
     * Sets input rules on all three text fields and a six-character limit on the plate field, then
     * subscribes this activity to the clicks of six views.
     */
    @Override
    protected void initViews() {
        super.initViews();
        new CarRulePresenter(this, this);
        EditTextUtils.setInputRules(etCarNum);
        EditTextUtils.setInputRules(etEngineNum);
        EditTextUtils.setInputRules(etCarFrameNum);
        EditTextUtils.setMaxLength(etCarNum, 6);
        etCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query key is the province text and the plate number joined with no
                // separator, and it is sent again after every single edit.
                presenter.queryCarRule(AddCarActivity.this, tvProvince.getText().toString() + etCarNum.getText().toString());
            }
        });
        btnBottom.setVisibility(View.VISIBLE);
        btnBottom.setText("保存并查询");

        // Each of these views reports its clicks to call(Integer) as its view id.
        ViewClickObservables.clicks(tvProvince).subscribe(this);
        ViewClickObservables.clicks(ivKonwCarType).subscribe(this);
        ViewClickObservables.clicks(ivKnowEngineNum).subscribe(this);
        ViewClickObservables.clicks(ivKonwFrameNum).subscribe(this);
        ViewClickObservables.clicks(etCity).subscribe(this);
        ViewClickObservables.clicks(btnBottom).subscribe(this);
    }

    /**
     * Holds the current city selection, which is sent to the picker and replaced as a whole by its
     * result. joinCities iterates it, so it must not be null.
     */
    protected ArrayList<String> selectedCities = new ArrayList<>();

    /**
     * Request code 1 routes the picker's result to setSelectedCities in onActivityResult.
     */
    protected void openCityPicker() {
        Intent intent = new Intent(this, MutilCityPickActivity.class);
        intent.putExtra("cities", selectedCities);
        startActivityForResult(intent, 1);
    }

    /**
     * Only RESULT_OK is handled. Code 1 is the city picker. Code 11 is WZQueryActivity, whose
     * success also closes this screen with RESULT_OK. Code 111 is the login screen, after which
     * the form is submitted again from the current inputs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 处理城市选择的返回结果
                setSelectedCities(data.getStringArrayListExtra("city"));
            }
            if (requestCode == 11) {
                setResult(RESULT_OK);
                finish();
            }
            if(requestCode==111){
                submitCarInfo();
            }
        }
    }

    public void setSelectedCities(ArrayList<String> cities) {
        selectedCities = cities;
        showCity(cityName, joinCities(selectedCities));
    }

    /**
     * Joins with single spaces and no trailing space: [A, B, C] gives "A B C", and an empty list
     * gives "".
     */
    protected String joinCities(ArrayList<String> list) {
        Iterator<String> iter = list.iterator();
        StringBuilder sb = new StringBuilder();

        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append(" ");
            }
        }

        return sb.toString();
    }

    /**
     * Reverses joinCities for well-formed input. Null or empty input gives an empty list. A string
     * of only spaces splits to a zero-length array and also gives an empty list. A double space
     * inside, as in "A  B", yields an empty entry between A and B.
     */
    protected ArrayList<String> splitCities(String cityString) {
        ArrayList<String> ret = new ArrayList<String>();
        if (!TextUtils.isEmpty(cityString)) {
            String[] cities = cityString.split(" ");
            if (cities.length == 0) {
                return ret;
            }
            for (int i = 0; i < cities.length; i++) {
                ret.add(cities[i]);
            }
        }
        return ret;
    }

    /**
     * Binds the annotated fields right after the layout is set; they stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
    }


    /**
     * Plate and engine numbers are trimmed, but the frame number is not. Car type starts as "02"
     * and becomes "01" if the big-car button is checked. The little-car check runs last and sets
     * "02", so "02" is sent when neither or only the little one is checked. Province is sent on
     * its own, not prefixed to the plate as in rule queries.
     */
    private void submitCarInfo() {
        String carNum = etCarNum.getText().toString().trim();
        String engineNumber = etEngineNum.getText().toString().trim();
        String frameNumber = etCarFrameNum.getText().toString();
        String city = joinCities(selectedCities);
        String province = tvProvince.getText().toString();
        String carType = "02";
        if (rbBigCar.isChecked()) {
            carType = "01";
        }
        if (rbLittleCar.isChecked()) {
            carType = "02";
        }

        MyCarReq req = new MyCarReq();
        req.setCarNo(carNum);
        req.setEngineId(engineNumber);
        req.setFrameId(frameNumber);
        req.setCarType(carType);
        req.setCity(city);
        req.setProvince(province);
        presenter.addCar(req);
    }


    /**
     * Picking a province replaces the prefix and queries the rule again for the new province and
     * the current plate number.
     */
    private void showProvincePicker() {
        ProvincePickerDialog pickerDialog = new ProvincePickerDialog();
        pickerDialog.setOnProvinceSelectedListener(new ProvincePickerDialog.OnProvinceSelectedListener() {
            @Override
            public void onProvinceSelected(String provinceItem) {
                tvProvince.setText(provinceItem);
                presenter.queryCarRule(AddCarActivity.this, tvProvince.getText().toString() + etCarNum.getText().toString());
            }
        });
        pickerDialog.show(getSupportFragmentManager(), "carNumChoose");

    }

    /**
     * Serves both the engine-number and the frame-number help icons.
     */
    private void showFrameNumTip() {
        DialogFragment tipDialog = new CarTipDialog();
        tipDialog.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Tapping anywhere on the tip layout dismisses this dialog, and touching outside cancels
     * it.
     */
    public static class CarTipDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            AlertDialog.Builder builder = DialogHelper.createBuilder(getActivity());

            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(getActivity());


            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            View view = inflater.inflate(R.layout.item_car_tip, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarTipDialog.this.dismiss();
                }
            });
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
    private void showCarTypeTip() {
        DialogFragment tipDialog = new CarTypeTipDialog();
        tipDialog.show(getSupportFragmentManager(), "tips2");
    }

    /**
     * Works like CarTipDialog but shows the item_car_tip2 layout; it opens from the car-type help
     * icon under the tag tips2.
     */
    public static class CarTypeTipDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            AlertDialog.Builder builder = DialogHelper.createBuilder(getActivity());

            // Get the layout inflater
            LayoutInflater inflater = LayoutInflater.from(getActivity());


            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            View view = inflater.inflate(R.layout.item_car_tip2, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarTypeTipDialog.this.dismiss();
                }
            });
            builder.setView(view);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    /**
     * Login runs under request code 111. On RESULT_OK, onActivityResult calls submitCarInfo again,
     * so the add completes with the inputs still on screen.
     */
    @Override
    public void navigateToLogin() {
        Intent i = new Intent(AddCarActivity.this, LoginActivity.class);
        startActivityForResult(i,111);
    }

    /**
     * Maps a clicked view id to its action, and ids not listed are ignored. The save button calls
     * submitCarInfo directly.
     */
    @Override
    public void call(Integer viewId) {
        switch (viewId) {
            case R.id.tv_province:
                showProvincePicker();
                break;
            case R.id.iv_konw_car_type:
                showCarTypeTip();
                break;
            case R.id.iv_know_engine_num:
            case R.id.iv_konw_frame_num:
                showFrameNumTip();
                break;
            case R.id.et_city:
                openCityPicker();
                break;
            case R.id.btn_bottom:
                submitCarInfo();
                break;
        }
    }

    /**
     * Shows the presenter's message as a toast on this activity.
     */
    @Override
    public void showToast(String t) {
        ToastUtil.show(this,t);
    }
}
