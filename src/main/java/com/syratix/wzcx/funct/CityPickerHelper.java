/*
 * Wires a city ListView to its adapter, turns a row tap into a CityChooseListener call with that
 * row's city, and makes a SideBar letter jump the list to the first city with that initial. All
 * wiring happens in the constructor and nothing is kept afterwards.
 */
package com.syratix.wzcx.funct;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.view.adapter.CityListAdapter;
import com.syratix.wzcx.view.listener.CityChooseListener;
import com.syratix.wzcx.widget.SideBar;

import java.util.ArrayList;

/**
 * Joins the city list, its side bar of initials and the choice of a city.
 */
public class CityPickerHelper {

    /**
     * Receives city data from a loader such as CityDataLoader, which reports hot cities, the
     * located city name and search results through it.
     */
    public interface CityPickerListener {
        void showDefaultLocation(String cityName);

        void onCitiesLoaded(ArrayList<CityModel> cities);

        void onHotCitiesLoaded(ArrayList<CityModel> hotCities);

        void onSearchResultsLoaded(ArrayList<CityModel> results);
    }

    public CityPickerHelper(final CityListAdapter adapter, final ListView listView, SideBar sideBar, Context context,
                            CityPickerListener pickerListener, final CityChooseListener chooseListener) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views first; with two headers, tap position 5 is
                // adapter item 3, and a header tap gives a negative index and is ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0) {
                    chooseListener.onCitySelected(adapter.getItem(index).model);
                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter, int num) {
                // The first match wins, so the adapter's items must be grouped by initial, as
                // CityDataLoader's sort leaves them, for the jump to land on a group's start.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (letter.equalsIgnoreCase(adapter.getItem(i).model.getInitial())) {
                        // Example: first "S" city at item 40 with two headers selects position 42;
                        // a letter with no city leaves the list where it is.
                        listView.setSelection(i + listView.getHeaderViewsCount());
                        return;
                    }
                }
            }
        });
    }
}
