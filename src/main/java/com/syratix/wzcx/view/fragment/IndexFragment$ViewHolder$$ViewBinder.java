/*
 * Binds the fields of IndexFragment.ViewHolder to the views of the header it is given, and resets
 * them on unbind. weather_rl is both a stored field and the click target for ViewHolder.onClick,
 * so it is looked up once and used for both. The other six ids are looked up and cast to each
 * field's declared type.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class IndexFragment$ViewHolder$$ViewBinder<T extends IndexFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weather_rl, "field 'weatherRl' and method 'onClick'");
    target.weatherRl = view;
    // The handler passes no view on, because ViewHolder.onClick declares no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    // castView converts the found view to the field's declared type, here a RecyclerView, and
    // names the field in its report if the view is of another type.
    view = finder.findRequiredView(source, R.id.function_show, "field 'mFunctionContainer'");
    target.mFunctionContainer = finder.castView(view, R.id.function_show, "field 'mFunctionContainer'");
    view = finder.findRequiredView(source, R.id.banner_show, "field 'mBannerShow'");
    target.mBannerShow = finder.castView(view, R.id.banner_show, "field 'mBannerShow'");
    view = finder.findRequiredView(source, R.id.circle_page_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.circle_page_indicator, "field 'mCirclePageIndicator'");
    view = finder.findRequiredView(source, R.id.added_car_show, "field 'mAddedCarShow'");
    target.mAddedCarShow = finder.castView(view, R.id.added_car_show, "field 'mAddedCarShow'");
    view = finder.findRequiredView(source, R.id.weather_detail, "field 'mWeatherDetail'");
    target.mWeatherDetail = finder.castView(view, R.id.weather_detail, "field 'mWeatherDetail'");
    view = finder.findRequiredView(source, R.id.weather, "field 'mWeatherImg'");
    target.mWeatherImg = finder.castView(view, R.id.weather, "field 'mWeatherImg'");
  }

  /**
   * All seven fields are reset; the click listener on weatherRl stays attached.
   */
  @Override
  public void unbind(T target) {
    target.weatherRl = null;
    target.mFunctionContainer = null;
    target.mBannerShow = null;
    target.mCirclePageIndicator = null;
    target.mAddedCarShow = null;
    target.mWeatherDetail = null;
    target.mWeatherImg = null;
  }
}
