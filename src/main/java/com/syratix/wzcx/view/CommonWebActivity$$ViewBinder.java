/*
 * Binds CommonWebActivity's container layout by view id and releases it again.
 */
package com.syratix.wzcx.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming mContainer if the layout has no container view.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
  }
}
