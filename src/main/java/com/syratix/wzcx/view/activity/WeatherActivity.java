/*
 * Shows a five-day weather list for one city and lets the user switch cities. init takes the city
 * from the launching intent, falls back to a fixed default, shows it on the selector and asks the
 * presenter to load it; results come back through showWeatherList. Tapping the selector opens
 * CityPickerActivity, and an OK result carrying "city" reloads the weather. On back, the current
 * city is returned to the caller under "city" with RESULT_OK.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syratix.wzcx.R;
import com.syratix.wzcx.contract.WeatherContract;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.WeatherInfo;
import com.syratix.wzcx.presenter.WeatherPresenterImpl;
import com.syratix.wzcx.view.adapter.WeatherAdapter;

import java.util.ArrayList;

public class WeatherActivity extends BaseActivity implements WeatherContract.WeatherView {
    /**
     * Request code used to open the city picker; onActivityResult checks only the result code, not
     * this value.
     */
    public static int requestCityCode=1;

    @Bind(R.id.weatherlist)
    ListView weatherlist;
    private WeatherContract.WeatherPresenter presenter;

    @Bind(R.id.city_change)
    TextView cityChange;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private WeatherAdapter adapter;
    private String city;

    /**
     * Puts a down arrow to the right of the city text. setCompoundDrawables draws using the
     * drawable's existing bounds, so they have to be set first or the arrow would not appear.
     */
    private void initCityArrow(){
        Drawable drawable= getResources().getDrawable(R.drawable.icon_down_arrow_16_8);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cityChange.setCompoundDrawablePadding(10);
        cityChange.setCompoundDrawables(null, null, drawable, null);
    }
    @Override
    public void setPresenter(WeatherContract.WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showWeatherList(ArrayList<WeatherInfo> infos) {

        // Each result builds a new adapter over the given list.
        adapter = new WeatherAdapter(infos,this);
        weatherlist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if(intent!=null){
            city = intent.getStringExtra("city");
        }
        // A missing or empty city falls back to the fixed default city name.
        if(TextUtils.isEmpty(city)){
            city = "南京市";
        }
        cityChange.setVisibility(View.VISIBLE);
        cityChange.setText(city);
        presenter = new WeatherPresenterImpl(this,this);
        presenter.loadWeather(city);
        setTitle("未来五天的天气");
        initCityArrow();

    }

    @OnClick(R.id.city_change)
    public void onClick() {
        Intent intent = new Intent(this, CityPickerActivity.class);

        startActivityForResult(intent,requestCityCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken as a city pick whatever the request code. The picked city updates
        // both the label and the weather query.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                city = bundle.getString("city");
                cityChange.setText(city);
                presenter.loadWeather(city);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
    @Override
    public void onBackPressed() {
        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus the current city.
        Intent intent = getIntent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }
}
