/*
 * Lists CarTypeHeadInfo items in TitleAdapter rows titled by each item's text; getItem returns the
 * item itself, so click handlers can read its other fields.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;

import com.syratix.wzcx.bean.CarTypeHeadInfo;

import java.util.ArrayList;

public class CarTypeAdapter extends TitleAdapter<CarTypeHeadInfo> {

    public CarTypeAdapter(Context context, ArrayList<CarTypeHeadInfo> items) {
        super(context, items);
    }

    @Override
    protected String title(CarTypeHeadInfo item) {
        return item.getText();
    }
}
