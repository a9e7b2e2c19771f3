/*
 * Binds the two password inputs and the commit button of the first-password screen, and routes the
 * button's click to the activity's onClick. The listener is ButterKnife's
 * DebouncingOnClickListener, which guards against double taps. unbind clears the three fields but
 * does not remove the listener from the button.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

// Binds the activity's views and click listener (ButterKnife)
public class SetFirstPswdActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.SetFirstPswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_newcode, "field 'edNewcode'");
    target.edNewcode = finder.castView(view, R.id.ed_newcode, "field 'edNewcode'");
    view = finder.findRequiredView(source, R.id.ed_comfirecode, "field 'edComfirecode'");
    target.edComfirecode = finder.castView(view, R.id.ed_comfirecode, "field 'edComfirecode'");
    // The lookup message names both the field and the method, because this one view supplies both
    // the field and the click handler.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so that the anonymous listener can call onClick on it when the button is
        // tapped.
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
  }

  /**
   * Only field references are cleared here; the click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.edNewcode = null;
    target.edComfirecode = null;
    target.btnCommit = null;
  }
}
