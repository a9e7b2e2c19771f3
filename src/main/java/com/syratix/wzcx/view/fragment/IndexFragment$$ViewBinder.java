/*
 * Connects IndexFragment's view fields and its click handler to an inflated layout through
 * ButterKnife's finder, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView, which requires the id to be present. It casts with castView where the field
 * type is narrower than View, and it attaches debounced click listeners. unbind resets the six
 * view fields to null.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.news_show, "field 'mNewsShow'");
    target.mNewsShow = finder.castView(view, R.id.news_show, "field 'mNewsShow'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.anchor, "field 'mAnchor'");
    target.mAnchor = view;
    view = finder.findRequiredView(source, R.id.more_function, "field 'mMoreFunction'");
    target.mMoreFunction = finder.castView(view, R.id.more_function, "field 'mMoreFunction'");
    // more_function_container and rl_left both call the same moreFunction method, which tells them
    // apart by view id. DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.more_function_container, "method 'moreFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.moreFunction(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "method 'moreFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.moreFunction(v);
      }
    });
  }

  /**
   * Only the six fields are reset here; the two click listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mNewsShow = null;
    target.cityName = null;
    target.mAnchor = null;
    target.mMoreFunction = null;
  }
}
