/*
 * Extends the city picker to choose several cities. The header holds a grid of selected cities
 * next to the hot-city grid, and each pick toggles a full city name in selectedCities. The
 * starting list comes from the "cities" intent extra, and pressing back returns the current list
 * under "city" with RESULT_OK. City data comes from CityDataLoader, which initHeaderView
 * initialises and starts and onDestroy releases.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.data.CityDataLoader;
import com.syratix.wzcx.view.adapter.HotCityAdapter;
import com.syratix.wzcx.widget.WrapHeightGridView;

import java.util.ArrayList;

public class MutilCityPickActivity extends CityPickerActivity {

    private LinearLayout selectedContainer;
    private WrapHeightGridView addCityGrid;
    private ArrayList<String> selectedCities;
    private HotCityAdapter selectedAdapter;

    /**
     * Matches by full-name string, so two cities sharing a full name count as one.
     */
    private boolean isCitySelected(String cityName) {
        return selectedCities.contains(cityName);
    }

    private void setupSelectedCities() {
        // The list taken from the intent is changed in place; without that extra the list starts
        // empty.
        selectedCities = getIntent().getStringArrayListExtra("cities");
        if (selectedCities == null) {
            selectedCities = new ArrayList<>();
        }
        selectedAdapter = new HotCityAdapter(this, selectedCities, this);
        addCityGrid.setAdapter(selectedAdapter);
        selectedAdapter.notifyDataSetChanged();
        // The selected section stays hidden while the list is empty.
        if (selectedCities.size() > 0) {
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
    }


    // Toggles the city in the selected list
    @Override
    public void onCitySelected(CityModel city) {
        // Example: with ["A"], picking A removes it and hides the section, while picking B gives
        // ["A","B"] and shows it. Each change builds a new adapter rather than updating
        // selectedAdapter.
        if (isCitySelected(city.getAll_name())) {
            selectedCities.remove(city.getAll_name());
            selectedAdapter = new HotCityAdapter(this, selectedCities, this);
            addCityGrid.setAdapter(selectedAdapter);
            selectedAdapter.notifyDataSetChanged();
            if (selectedCities.size() == 0) {
                selectedContainer.setVisibility(View.GONE);
            }
        } else {
            selectedCities.add(city.getAll_name());
            selectedAdapter = new HotCityAdapter(this, selectedCities, this);
            addCityGrid.setAdapter(selectedAdapter);
            selectedAdapter.notifyDataSetChanged();
            selectedContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initHeaderView() {
        // Replaces the base header with one that also holds the selected-city grid; every field
        // used by setupSelectedCities is assigned before that call at the end.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_addcity, null);
        hotCityGrid = (WrapHeightGridView) headerView.findViewById(R.id.gridview_hot_city);
        addCityGrid = (WrapHeightGridView) headerView.findViewById(R.id.gridview_add_city);
        selectedContainer = (LinearLayout) headerView.findViewById(R.id.ll);
        locationCityView = (TextView) headerView.findViewById(R.id.location_city);
        cityListView.addHeaderView(headerView);
        cityDataLoader = new CityDataLoader(this, this);
        cityDataLoader.init();
        // Feeds the cities available right after init to the list, then starts the loader.
        onCitiesLoaded(cityDataLoader.getCities());
        cityDataLoader.start();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text searches the adapter's current cities; clearing the text hides
                // the result list.
                if (s.length() > 0) {
                    cityDataLoader.search(cityAdapter.getCities(),s.toString());
                } else {
                    resultList.setVisibility(View.GONE);
                }
            }
        });
        locationCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = locationCityView.getText().toString();
                // Skips an empty label and the placeholder shown while locating; otherwise the
                // located city is toggled like a picked one.
                if (!TextUtils.isEmpty(city) && !city.equals("定位中...")) {
                    CityModel model = new CityModel();
                    model.setAll_name(city);
                    onCitySelected(model);
                }
            }
        });
        setupSelectedCities();
    }

    /**
     * Back always ends with RESULT_OK and the selection, reusing the launching intent so its other
     * extras travel back as well.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("city", selectedCities);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released after the base class teardown.
        cityDataLoader.release();
    }
}
