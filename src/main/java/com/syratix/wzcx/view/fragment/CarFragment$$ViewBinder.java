/*
 * Connects CarFragment's brand list, side bar, drawer layout and drawer list fields to their
 * views. bind looks up each of the four ids in the source, failing with the quoted field
 * description if one is missing, and casts it into its field. unbind clears all four.
 */
package com.syratix.wzcx.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.widget.SideBar;

public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = finder.castView(view, R.id.re, "field 're'");
  }

  /**
   * This is the counterpart of bind. CarFragment.onDestroyView reaches it through
   * ButterKnife.unbind(this).
   */
  @Override
  public void unbind(T target) {
    target.car = null;
    target.sideBar = null;
    target.mDrawerLayout = null;
    target.re = null;
  }
}
