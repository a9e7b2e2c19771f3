/*
 * Fills the seven views of a car card holder: five text views for plate number, violation count,
 * deducted points, fine and page code, plus the container and edit views, which are kept as plain
 * View with no cast. Each lookup uses findRequiredView, so a card layout missing any of these ids
 * fails to bind. unbind clears all seven fields.
 */
package com.syratix.wzcx.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class SwipeCardAdapter$ViewHolder$$ViewBinder<T extends SwipeCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.license_plate_number, "field 'licensePlateNumber'");
    target.licensePlateNumber = finder.castView(view, R.id.license_plate_number, "field 'licensePlateNumber'");
    view = finder.findRequiredView(source, R.id.break_rule_count, "field 'breakRuleCount'");
    target.breakRuleCount = finder.castView(view, R.id.break_rule_count, "field 'breakRuleCount'");
    view = finder.findRequiredView(source, R.id.deduct_marks, "field 'deductMarks'");
    target.deductMarks = finder.castView(view, R.id.deduct_marks, "field 'deductMarks'");
    view = finder.findRequiredView(source, R.id.fine, "field 'fine'");
    target.fine = finder.castView(view, R.id.fine, "field 'fine'");
    view = finder.findRequiredView(source, R.id.page_code, "field 'pageCode'");
    target.pageCode = finder.castView(view, R.id.page_code, "field 'pageCode'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = view;
  }

  @Override public void unbind(T target) {
    target.licensePlateNumber = null;
    target.breakRuleCount = null;
    target.deductMarks = null;
    target.fine = null;
    target.pageCode = null;
    target.container = null;
    target.edit = null;
  }
}
