/*
 * Connects AllNewsFragment's list and swipe-refresh fields to their views. bind looks up each id
 * in the source, failing with the quoted field description if it is absent, then casts it into the
 * field. unbind sets both fields back to null.
 */
package com.syratix.wzcx.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class AllNewsFragment$$ViewBinder<T extends AllNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_news_show, "field 'mAllNewsShow'");
    target.mAllNewsShow = finder.castView(view, R.id.all_news_show, "field 'mAllNewsShow'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
  }

  /**
   * Once this runs, mSwipeRefresh is null, which is the case hideRefreshing checks for.
   */
  @Override
  public void unbind(T target) {
    target.mAllNewsShow = null;
    target.mSwipeRefresh = null;
  }
}
