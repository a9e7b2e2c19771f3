/*
 * A tab that shows news pages in a ViewPager with a TabLayout above it. initViews gives the pager
 * a NewsPagerAdapter and then links the tab bar to the pager.
 */
package com.syratix.wzcx.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.view.adapter.NewsPagerAdapter;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager_show)
    ViewPager mPagerShow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initViews() {
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(),getContext());
        mPagerShow.setAdapter(pagerAdapter);
        // This must follow setAdapter, because setupWithViewPager builds the tabs from the pager's
        // current adapter.
        mTabLayout.setupWithViewPager(mPagerShow);
    }
}
