package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syratix.wzcx.bean.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's banner images.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private List<Banner> banners;

    public BannerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners == null ? new ArrayList<Banner>() : banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners == null ? new ArrayList<Banner>() : banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFCFD8DC);
        Glide.with(context).load(banners.get(position).getImage()).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
