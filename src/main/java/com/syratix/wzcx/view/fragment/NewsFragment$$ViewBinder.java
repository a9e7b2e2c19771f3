/*
 * Binds NewsFragment's tab bar and pager to the tab_layout and pager_show views. The finder throws
 * with the field name if either is absent, and unbind nulls both.
 */
package com.syratix.wzcx.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager_show, "field 'mPagerShow'");
    target.mPagerShow = finder.castView(view, R.id.pager_show, "field 'mPagerShow'");
  }

  /**
   * Clears both fields so the fragment holds no views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mPagerShow = null;
  }
}
