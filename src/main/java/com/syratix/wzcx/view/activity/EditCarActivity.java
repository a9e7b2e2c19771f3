/*
 * Reuses the add-car form to edit an existing car passed in as the "car" extra. onInitViews fills
 * the form from that car and turns the bottom button into an update action. updateCar reads the
 * form back into a request that carries the car's id. The menu's delete item deletes that id after
 * a confirm dialog, and both requests go through the inherited presenter.
 */
package com.syratix.wzcx.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.util.DialogHelper;

/**
 * 修改车辆信息
 */
public class EditCarActivity extends AddCarActivity {

    /**
     * Set in onInitViews. deleteCar and updateCar both read its id, so they depend on onInitViews
     * having run.
     */
    private AddedCar addedCar;

    @Bind(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Asks to confirm deleting the car; deletion runs only on the confirm button.
     */
    private void confirmDeleteCar() {
        DialogHelper.showConfirmDialog(this, "提醒", "删除后不可恢复，确认删除？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCar();
            }
        });
    }

    /**
     * Deletes the current car by its id.
     */
    private void deleteCar() {
        presenter.deleteCar(String.valueOf(addedCar.getId()),this);
    }

    /**
     * Gathers the form and sends an update for the current car's id.
     */
    private void updateCar() {
        String licenseNumber = etCarNum.getText().toString().trim();
        String engineNum = etEngineNum.getText().toString().trim();
        String frameNum = etCarFrameNum.getText().toString();

        String city = joinCities(selectedCities);
        String province = tvProvince.getText().toString();
        // Starts at "02" and then follows the checked radio button: big car gives "01" and little
        // car gives "02". onInitViews maps the same codes back when loading a car.
        String carType = "02";
        if (rbBigCar.isChecked()) {
            carType = "01";
        }
        if (rbLittleCar.isChecked()) {
            carType = "02";
        }
        MyCarReq req = new MyCarReq();
        req.setCarNo(licenseNumber);
        req.setEngineId(engineNum);
        req.setFrameId(frameNum);
        req.setCarType(carType);
        req.setCity(city);
        req.setProvince(province);
        req.setId(String.valueOf(addedCar.getId()));
        presenter.updateCar(req);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The intent must carry an AddedCar under "car", since every line below reads from it.
        addedCar = (AddedCar) getIntent().getSerializableExtra("car");
        selectedCities = splitCities(addedCar.getCity());
        tvProvince.setText(addedCar.getProvince());
        etCarNum.setText(addedCar.getCarNo());
        etEngineNum.setText(addedCar.getEngineId());
        etCarFrameNum.setText(addedCar.getFrameId());
        // Only "02" checks the little-car button; any other type, including null, checks big car.
        if ("02".equals(addedCar.getCarType()))
            rbLittleCar.setChecked(true);
        else
            rbBigCar.setChecked(true);

        btnBottom.setText("修改并查询");
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCar();
            }
        });
        btnBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void openCityPicker() {
        super.openCityPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_car_modify, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item asks for confirmation first, and every other item goes to the parent.
        if (item.getItemId() == R.id.action_car_modify_delete) {
            confirmDeleteCar();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
