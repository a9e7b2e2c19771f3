/*
 * Callback through which a city picker reports the CityModel the user chose.
 */
package com.syratix.wzcx.view.listener;

import com.syratix.wzcx.bean.CityModel;

public interface CityChooseListener {
    void onCitySelected(CityModel city);
}
