/*
 * Connects the query screen's layout views to the matching fields of a WZQueryActivity, and
 * releases them again. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it. unbind nulls the same eight fields so the activity no longer holds
 * its views.
 */
package com.syratix.wzcx.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class WZQueryActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.WZQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'");
    target.xrecyclerview = finder.castView(view, R.id.xrecyclerview, "field 'xrecyclerview'");
    view = finder.findRequiredView(source, R.id.no_info, "field 'no_info_View'");
    // no_info_View is declared as a plain View, so it is stored without a cast.
    target.no_info_View = view;
    view = finder.findRequiredView(source, R.id.more_function, "field 'morefunction'");
    target.morefunction = finder.castView(view, R.id.more_function, "field 'morefunction'");
    view = finder.findRequiredView(source, R.id.weizhang, "field 'weizhang'");
    target.weizhang = finder.castView(view, R.id.weizhang, "field 'weizhang'");
    view = finder.findRequiredView(source, R.id.fakuan, "field 'fakuan'");
    target.fakuan = finder.castView(view, R.id.fakuan, "field 'fakuan'");
    view = finder.findRequiredView(source, R.id.koufen, "field 'koufen'");
    target.koufen = finder.castView(view, R.id.koufen, "field 'koufen'");
    view = finder.findRequiredView(source, R.id.btn_no_query, "field 'btnNoQuery'");
    target.btnNoQuery = finder.castView(view, R.id.btn_no_query, "field 'btnNoQuery'");
    view = finder.findRequiredView(source, R.id.tv_no_query, "field 'tvNoQuery'");
    target.tvNoQuery = finder.castView(view, R.id.tv_no_query, "field 'tvNoQuery'");
    // The city_change view is looked up only to attach the click handler and is never stored on
    // the target, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.city_change, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive while one is still being handled, then
    // forwards to the activity's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xrecyclerview = null;
    target.no_info_View = null;
    target.morefunction = null;
    target.weizhang = null;
    target.fakuan = null;
    target.koufen = null;
    target.btnNoQuery = null;
    target.tvNoQuery = null;
  }
}
