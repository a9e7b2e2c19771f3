/*
 * Binds MainActivity's bottom radio group, ad pager and ad container, and routes clicks on the ad
 * container and the close button to onClick. Both listeners are DebouncingOnClickListener, which
 * blocks rapid repeat clicks. The close view is looked up but not stored, so unbind clears only
 * the three fields and leaves the listeners on the views.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.rg_bottom, "field 'mBottom'");
    view = finder.findRequiredView(source, R.id.ad_show, "field 'mAdShow'");
    target.mAdShow = finder.castView(view, R.id.ad_show, "field 'mAdShow'");
    // The message names both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.ad_container, "field 'mAdContainer' and method 'onClick'");
    target.mAdContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBottom = null;
    target.mAdShow = null;
    target.mAdContainer = null;
  }
}
