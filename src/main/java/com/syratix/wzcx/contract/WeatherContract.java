/*
 * Contract between a weather screen and a presenter that loads by city name and reports back a
 * list or a message.
 */
package com.syratix.wzcx.contract;

import com.syratix.wzcx.bean.WeatherInfo;

import java.util.ArrayList;

public interface WeatherContract {

    interface WeatherView {
        void setPresenter(WeatherPresenter presenter);

        void showMessage(String message);

        void showWeatherList(ArrayList<WeatherInfo> infos);
    }

    interface WeatherPresenter {
        void loadWeather(String city);

        void detach();
    }
}
