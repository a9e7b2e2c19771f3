/*
 * Base for image pagers: subclasses give each item's image address, and this class builds one
 * ImageView per page, loads it with Glide and adds it to the pager. setItems swaps the list and
 * notifies the pager, and getItemPosition makes every existing page count as removed, so the pager
 * rebuilds all pages with the new data.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images, each loaded from its item's address.
 */
public abstract class ImagePagerAdapter<T> extends PagerAdapter {
    private final Context context;
    private List<T> items;

    protected ImagePagerAdapter(Context context, List<T> items) {
        this.context = context;
        setItems(items);
    }

    protected abstract String image(T item);

    protected void setItems(List<T> items) {
        // Null becomes an empty list, so getCount and instantiateItem never read a null list.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // Cropping fills the page; the grey background shows until Glide has drawn the image, or
        // for good if loading fails.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFCFD8DC);
        Glide.with(context).load(image(items.get(position))).into(image);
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
        // Without this, notifyDataSetChanged would leave pages that were already built showing
        // their old images.
        return POSITION_NONE;
    }
}
