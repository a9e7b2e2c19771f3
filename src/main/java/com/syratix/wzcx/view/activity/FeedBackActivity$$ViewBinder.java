/*
 * Binds the feedback screen's three views: bind looks up each required view by id in source, casts
 * it to the target field's type and assigns it, and unbind sets the same three fields back to
 * null.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must hold all three views; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.city_change, "field 'cityChange'");
    target.cityChange = finder.castView(view, R.id.city_change, "field 'cityChange'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.cityChange = null;
    target.comment = null;
    target.address = null;
  }
}
