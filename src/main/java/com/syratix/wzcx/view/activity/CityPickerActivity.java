/*
 * Lets the user pick a city and returns its full name to the caller under the "city" extra.
 * initHeaderView adds a header above the main list, holding a location entry and a hot-city grid.
 * It creates a CityDataLoader with this activity as listener and installs the full city list right
 * away. The listener methods below fill the hot grid, the location entry and the search result
 * list. Selecting from the main list, the hot grid, the location entry or the search results all
 * ends in onCitySelected.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.data.CityDataLoader;
import com.syratix.wzcx.funct.CityPickerHelper;
import com.syratix.wzcx.view.adapter.CityListAdapter;
import com.syratix.wzcx.view.adapter.HotCityAdapter;
import com.syratix.wzcx.view.listener.CityChooseListener;
import com.syratix.wzcx.widget.SideBar;
import com.syratix.wzcx.widget.WrapHeightGridView;

import java.util.ArrayList;

public class CityPickerActivity extends BaseActivity implements CityPickerHelper.CityPickerListener, CityChooseListener {

    /**
     * These header views are not part of the bound layout, so initHeaderView looks them up itself.
     */
    public WrapHeightGridView hotCityGrid;
    public CityPickerHelper cityPickerHelper;
    public View headerView;
    public CityListAdapter cityAdapter;

    @Bind(R.id.result_list)
    ListView resultList;
    public CityListAdapter resultAdapter;

    public CityDataLoader cityDataLoader;

    @Bind(R.id.city)
    ListView cityListView;

    @Bind(R.id.sideBar)
    SideBar sideBar;

    @Bind(R.id.et_search)
    EditText etSearch;
    TextView locationCityView;

    @Bind(R.id.back)
    ImageView back;

    private HotCityAdapter hotCityAdapter;
    /**
     * True only during a touch scroll; the idle and fling states set it back to false.
     */
    private boolean isDragging;

    @Override
    public void onCitySelected(CityModel model) {
        // The launching intent is reused as the result, so any extras it arrived with go back too,
        // along with "city".
        Intent intent = getIntent();
        intent.putExtra("city", model.getAll_name());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showDefaultLocation(String cityName) {
        locationCityView.setText(cityName);
    }

    @Override
    public void onCitiesLoaded(ArrayList<CityModel> cities) {
        // Each call builds a fresh adapter and helper, and passes this activity for three of the
        // helper's arguments.
        cityAdapter = new CityListAdapter(this, cities);
        cityPickerHelper = new CityPickerHelper(cityAdapter, cityListView, sideBar, this, this, this);
    }

    @Override
    public void onHotCitiesLoaded(ArrayList<CityModel> hotCities) {
        // Only full names reach the grid, and this activity is passed as the choose listener for
        // taps on it.
        ArrayList<String> names = new ArrayList<>();
        for (CityModel city : hotCities) {
            names.add(city.getAll_name());
        }
        hotCityAdapter = new HotCityAdapter(this, names, this);
        hotCityGrid.setAdapter(hotCityAdapter);
    }

    @Override
    public void onSearchResultsLoaded(ArrayList<CityModel> results) {
        // A new adapter is built for each search. The click handler reads resultAdapter, so a
        // position always maps into the newest results; for example, tapping row 0 selects
        // results.get(0).
        resultAdapter = new CityListAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        resultList.setVisibility(View.VISIBLE);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onCitySelected(resultAdapter.getCities().get(position));
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initHeaderView();
    }


    public void initHeaderView() {
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the list and shifts item positions by the header count.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_location, null);
        hotCityGrid = (WrapHeightGridView) headerView.findViewById(R.id.gridview_hot_city);
        locationCityView = (TextView) headerView.findViewById(R.id.location_city);
        cityListView.addHeaderView(headerView);
        cityDataLoader = new CityDataLoader(this, this);
        cityDataLoader.init();
        // This sets cityAdapter, which the search watcher and scroll listener below both read.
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
                // Non-empty text searches within the main adapter's cities. Clearing the box hides
                // the result list but leaves its last adapter in place.
                if (s.length() > 0) {
                    cityDataLoader.search(cityAdapter.getCities(), s.toString());
                } else {
                    resultList.setVisibility(View.GONE);
                }
            }
        });

        locationCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String locationCity = locationCityView.getText().toString();
                // Taps are ignored while the entry is empty or still shows the 定位中... placeholder.
                // Otherwise a CityModel with only its name set is selected.
                if (!TextUtils.isEmpty(locationCity) && !locationCity.equals("定位中...")) {
                    CityModel cityModel = new CityModel();
                    cityModel.setAll_name(locationCity);
                    onCitySelected(cityModel);
                }
            }
        });
        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // In each state, the city at the top of the list is looked up and its initial is
                // highlighted on the side bar. A null model leaves the bar as it was.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isDragging = false;
                        CityModel lastCity = cityAdapter.getItem(firstCity()).model;
                        if (lastCity != null) {
                            Log.d("citymodel", "onScrollStateChanged: " + lastCity.getInitial());
                            sideBar.selectLetter(lastCity.getInitial(), true);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING://fling 投掷 甩
                        isDragging = false;
                        CityModel city = cityAdapter.getItem(firstCity()).model;
                        if (city != null) {
                            Log.d("citymodel", "onScrollStateChanged: " + city.getInitial());
                            sideBar.selectLetter(city.getInitial(), true);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://touch滚动 正在滚动
                        isDragging = true;
                        CityModel temp = cityAdapter.getItem(firstCity()).model;
                        if (temp != null) {
                            Log.d("citymodel", "onScrollStateChanged: " + temp.getInitial());
                            sideBar.selectLetter(temp.getInitial(), true);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** The list's first visible city, below its header. */
    private int firstCity() {
        // For example, with one header and a first visible position of 3, this returns 2. While
        // the header itself is at the top, position 0 gives max(0, -1) = 0.
        return Math.max(0, cityListView.getFirstVisiblePosition() - cityListView.getHeaderViewsCount());
    }

    @OnClick(R.id.back)
    public void onClick() {
        // Leaves through back navigation without calling setResult.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citypicker_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cityDataLoader is created in initHeaderView, so this relies on onInitViews having run.
        cityDataLoader.release();
    }
}
