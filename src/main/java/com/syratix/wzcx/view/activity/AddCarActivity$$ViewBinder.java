/*
 * Fills AddCarActivity's view fields from the layout by id and clears them again. bind must run
 * before any of those fields are read. unbind sets every field it filled back to null, so the
 * activity no longer holds its views.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class AddCarActivity$$ViewBinder<T extends AddCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view with the given id in source and casts it to the field's declared
   * type. A missing id makes findRequiredView fail with a message naming the field, and a view of
   * the wrong type makes castView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.rb_little_car, "field 'rbLittleCar'");
    target.rbLittleCar = finder.castView(view, R.id.rb_little_car, "field 'rbLittleCar'");
    view = finder.findRequiredView(source, R.id.rb_big_car, "field 'rbBigCar'");
    target.rbBigCar = finder.castView(view, R.id.rb_big_car, "field 'rbBigCar'");
    view = finder.findRequiredView(source, R.id.iv_konw_car_type, "field 'ivKonwCarType'");
    target.ivKonwCarType = finder.castView(view, R.id.iv_konw_car_type, "field 'ivKonwCarType'");
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'etCarNum'");
    target.etCarNum = finder.castView(view, R.id.et_car_num, "field 'etCarNum'");
    view = finder.findRequiredView(source, R.id.et_engine_num, "field 'etEngineNum'");
    target.etEngineNum = finder.castView(view, R.id.et_engine_num, "field 'etEngineNum'");
    view = finder.findRequiredView(source, R.id.iv_know_engine_num, "field 'ivKnowEngineNum'");
    target.ivKnowEngineNum = finder.castView(view, R.id.iv_know_engine_num, "field 'ivKnowEngineNum'");
    // The layout id uses the ed_ prefix although the field is etCarFrameNum; renaming either side
    // must keep the two in step.
    view = finder.findRequiredView(source, R.id.ed_car_frame_num, "field 'etCarFrameNum'");
    target.etCarFrameNum = finder.castView(view, R.id.ed_car_frame_num, "field 'etCarFrameNum'");
    view = finder.findRequiredView(source, R.id.activity_add_car, "field 'activityAddCar'");
    target.activityAddCar = finder.castView(view, R.id.activity_add_car, "field 'activityAddCar'");
    view = finder.findRequiredView(source, R.id.iv_konw_frame_num, "field 'ivKonwFrameNum'");
    target.ivKonwFrameNum = finder.castView(view, R.id.iv_konw_frame_num, "field 'ivKonwFrameNum'");
    view = finder.findRequiredView(source, R.id.ll_engine, "field 'llEngine'");
    target.llEngine = finder.castView(view, R.id.ll_engine, "field 'llEngine'");
    view = finder.findRequiredView(source, R.id.ll_frame, "field 'llFrame'");
    target.llFrame = finder.castView(view, R.id.ll_frame, "field 'llFrame'");
    // et_city is cast to the TextView declared for etCity, so the layout view only needs to be a
    // TextView.
    view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom'");
    target.btnBottom = finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
  }

  /**
   * Runs when the bindings are released; all fourteen fields bound above are set to null.
   */
  @Override public void unbind(T target) {
    target.tvProvince = null;
    target.rbLittleCar = null;
    target.rbBigCar = null;
    target.ivKonwCarType = null;
    target.etCarNum = null;
    target.etEngineNum = null;
    target.ivKnowEngineNum = null;
    target.etCarFrameNum = null;
    target.activityAddCar = null;
    target.ivKonwFrameNum = null;
    target.llEngine = null;
    target.llFrame = null;
    target.etCity = null;
    target.btnBottom = null;
  }
}
