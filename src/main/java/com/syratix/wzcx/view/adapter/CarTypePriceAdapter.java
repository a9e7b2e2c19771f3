/*
 * Lists CarPriceInfo items in TitleAdapter rows whose title is each item's price string, shown
 * exactly as returned with nothing added.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;

import com.syratix.wzcx.bean.CarPriceInfo;

import java.util.ArrayList;

public class CarTypePriceAdapter extends TitleAdapter<CarPriceInfo> {

    public CarTypePriceAdapter(Context context, ArrayList<CarPriceInfo> items) {
        super(context, items);
    }

    @Override
    protected String title(CarPriceInfo item) {
        return item.getPrice();
    }
}
