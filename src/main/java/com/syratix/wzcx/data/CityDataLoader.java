/*
 * Builds the city list for a picker and reports it through a CityPickerListener. init must run
 * before start or getCities, or the list is empty; start then reports the hot cities (status "1")
 * at once and the city of a single location fix later. search filters any given list and reports
 * the matches the same way, and release stops location if the screen goes before a fix.
 */
package com.syratix.wzcx.data;

import android.content.Context;

import com.google.gson.Gson;
import com.syratix.wzcx.bean.CityBuilder;
import com.syratix.wzcx.bean.CityModel;
import com.syratix.wzcx.funct.CityPickerHelper;
import com.syratix.wzcx.location.baidu.LocationCallback;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.location.baidu.LocationInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the cities from the app's city data file (assets/cities.json), finds the hot ones and the
 * located one, and searches them.
 */
public class CityDataLoader {
    private final Context context;
    private final CityPickerHelper.CityPickerListener listener;
    /**
     * Empty until init; getCities hands out this same list, so the sort is seen by callers.
     */
    private ArrayList<CityModel> cities = new ArrayList<>();
    /**
     * Created in start, so null before it.
     */
    private LocationHelper locationHelper;

    public CityDataLoader(Context context, CityPickerHelper.CityPickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Loads the cities, sorted by initial and spelling. */
    public void init() {
        // Every city needs a non-null initial and spell, or the sort below throws.
        cities = load(context);
        Collections.sort(cities, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel a, CityModel b) {
                int byInitial = a.getInitial().compareTo(b.getInitial());
                // Initial first, then spelling: two "S" cities order as "shanghai" before
                // "shenzhen", and both follow any "B" city; compareTo is case-sensitive.
                return byInitial != 0 ? byInitial : a.getSpell().compareTo(b.getSpell());
            }
        });
    }

    public static ArrayList<CityModel> load(Context context) {
        // try-with-resources closes the reader; the file is decoded as UTF-8.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("cities.json"), "UTF-8")) {
            return new Gson().fromJson(reader, CityBuilder.class).getCitys();
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception, so init fails instead
            // of giving an empty list.
            throw new IllegalStateException("city data file missing", e);
        }
    }

    public ArrayList<CityModel> getCities() {
        return cities;
    }

    /** Hands on the hot cities, then locates and hands on the located city. */
    public void start() {
        ArrayList<CityModel> hot = new ArrayList<>();
        for (CityModel city : cities) {
            // "1".equals is null-safe, so a city without a status is not hot.
            if ("1".equals(city.getStatus())) {
                hot.add(city);
            }
        }
        // Reported at once, before location starts; an empty list is still reported.
        listener.onHotCitiesLoaded(hot);
        locationHelper = new LocationHelper(context, new LocationCallback<LocationInfo>() {
            @Override
            public void onLocated(LocationInfo data) {
                // Stopping on the first result means only one fix is ever reported.
                locationHelper.stop();
                listener.showDefaultLocation(data.getCity());
            }

            @Override
            public void onError(Error e) {
                // On error nothing is reported, so no default location is shown.
                locationHelper.stop();
            }
        }, false);
        locationHelper.start();
    }

    /** The cities whose name, spelling or initial starts with the query. */
    public void search(List<CityModel> source, String query) {
        // Example: " Bei " becomes "bei" and matches spelling "beijing"; "b" equals initial "B"
        // ignoring case, so it matches every B city; an empty query matches all cities, since
        // startsWith("") is true.
        String key = query.trim().toLowerCase();
        ArrayList<CityModel> results = new ArrayList<>();
        for (CityModel city : source) {
            // Spellings are matched against the lowercased key, so only lowercase spellings can
            // match.
            if (city.getAll_name().startsWith(key) || city.getSpell().startsWith(key) || city.getInitial().equalsIgnoreCase(key)) {
                results.add(city);
            }
        }
        // Reported even when nothing matched.
        listener.onSearchResultsLoaded(results);
    }

    public void release() {
        // Does nothing before start has run.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
