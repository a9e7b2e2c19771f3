/*
 * Connects the three grid views in CarFragment's list header to ViewHolder's fields. bind finds
 * each required id in the source and casts it into its field, and unbind nulls them.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.widget.WrapHeightGridView;

public class CarFragment$ViewHolder$$ViewBinder<T extends CarFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.car_price_type, "field 'carPriceType'");
    target.carPriceType = finder.castView(view, R.id.car_price_type, "field 'carPriceType'");
    view = finder.findRequiredView(source, R.id.car_brand_type, "field 'carBrandType'");
    target.carBrandType = finder.castView(view, R.id.car_brand_type, "field 'carBrandType'");
  }

  /**
   * It clears the same three fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.carPriceType = null;
    target.carBrandType = null;
  }
}
