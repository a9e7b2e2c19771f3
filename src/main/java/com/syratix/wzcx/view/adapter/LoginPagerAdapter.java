/*
 * Provides the two login pages of a ViewPager: position 0 gets QuickLoginFragment and any other
 * position NormalLoginFragment, each titled from TITLES. The page count is the length of TITLES,
 * so adding a page means adding both a title and a branch in getItem.
 */
package com.syratix.wzcx.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syratix.wzcx.view.fragment.NormalLoginFragment;
import com.syratix.wzcx.view.fragment.QuickLoginFragment;

/**
 * The two ways to log in: with an SMS code, and with a password.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"快捷登录", "密码登录"};

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment; FragmentPagerAdapter only calls this when its FragmentManager
        // holds no fragment for the position.
        return position == 0 ? new QuickLoginFragment() : new NormalLoginFragment();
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
