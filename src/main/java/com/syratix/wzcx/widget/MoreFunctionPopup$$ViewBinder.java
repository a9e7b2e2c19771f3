/*
 * Connects the three menu items of a MoreFunctionPopup layout to its onClick method. Each view is
 * found by id, failing with the quoted description if it is absent. Each then gets a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which tells the items
 * apart by id.
 */
package com.syratix.wzcx.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class MoreFunctionPopup$$ViewBinder<T extends MoreFunctionPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.add_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.deduct_marks, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
