/*
 * Feeds ad images to a ViewPager through ImagePagerAdapter, which builds one page per ad from the
 * address returned by image.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;

import com.syratix.wzcx.bean.Ad;

import java.util.List;

/**
 * The pages of the ad overlay.
 */
public class AdAdapter extends ImagePagerAdapter<Ad> {

    public AdAdapter(Context context, List<Ad> ads) {
        super(context, ads);
    }

    /**
     * A null list becomes empty in setItems, and every page is rebuilt.
     */
    public void setData(List<Ad> ads) {
        setItems(ads);
    }

    @Override
    protected String image(Ad ad) {
        return ad.getImage();
    }
}
