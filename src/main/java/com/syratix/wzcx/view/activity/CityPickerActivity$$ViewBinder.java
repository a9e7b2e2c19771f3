/*
 * Wires the city picker's two lists, side bar, search box and back button from the layout into the
 * activity. Back-button clicks reach the activity's onClick through a debouncing listener. unbind
 * clears the same five fields.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;
import com.syratix.wzcx.widget.SideBar;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city, "field 'cityListView'");
        target.cityListView = finder.castView(view, R.id.city, "field 'cityListView'");
        view = finder.findRequiredView(source, R.id.result_list, "field 'resultList'");
        target.resultList = finder.castView(view, R.id.result_list, "field 'resultList'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        // The back view is stored in a field and also given a click listener. The description
        // string names both uses, so if the view is missing the error says which binding needed
        // it.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on one
        // another, then forwards the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listener set on back stays attached to its view.
        target.cityListView = null;
        target.resultList = null;
        target.sideBar = null;
        target.etSearch = null;
        target.back = null;
    }
}
