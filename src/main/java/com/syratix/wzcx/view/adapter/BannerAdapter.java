/*
 * Supplies each Banner's image address to ImagePagerAdapter, which builds and loads one pager page
 * per banner.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;

import com.syratix.wzcx.bean.Banner;

import java.util.List;

/**
 * The home screen's banner images.
 */
public class BannerAdapter extends ImagePagerAdapter<Banner> {

    public BannerAdapter(Context context, List<Banner> banners) {
        super(context, banners);
    }

    /**
     * Replaces every page; null clears the pager, since setItems turns it into an empty list.
     */
    public void setBanners(List<Banner> banners) {
        setItems(banners);
    }

    @Override
    protected String image(Banner banner) {
        return banner.getImage();
    }
}
