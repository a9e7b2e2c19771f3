/*
 * Shows each brand string as it is in a TitleAdapter row; the list passed in is kept by reference,
 * not copied.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;

import java.util.ArrayList;

public class CarBrandAdapter extends TitleAdapter<String> {

    public CarBrandAdapter(ArrayList<String> brands, Context context) {
        super(context, brands);
    }

    @Override
    protected String title(String brand) {
        return brand;
    }
}
