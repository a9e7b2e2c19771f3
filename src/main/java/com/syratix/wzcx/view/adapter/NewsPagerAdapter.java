/*
 * Supplies one AllNewsFragment per news tab, each told its type through the "type" argument and
 * given its own NewsPresenterImpl. Types are one-based: tab 0 gets type 1 and tab 2 gets type 3,
 * and TITLES sets both the tab count and the tab names.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syratix.wzcx.presenter.NewsPresenterImpl;
import com.syratix.wzcx.view.fragment.AllNewsFragment;

/**
 * A page of news per type, each with its presenter.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"头条", "政策", "用车"};

    public NewsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        AllNewsFragment fragment = new AllNewsFragment();
        Bundle args = new Bundle();
        args.putInt("type", position + 1);
        fragment.setArguments(args);
        // The new presenter is not kept here; it is only constructed with the fragment.
        new NewsPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
