/*
 * Connects UserInfoActivity's annotated view fields to the views found by resource id, and routes
 * taps on most of the rows, both radio buttons and the save button to the activity's single
 * onClick(View). bind must run once the activity's layout is in place, because each required
 * lookup fails when its id is absent. In that case, the quoted description names the field or
 * method in the error. unbind clears the same eighteen fields that bind assigns, but leaves the
 * click listeners attached to their views.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import com.syratix.wzcx.R;

public class UserInfoActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.UserInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where views are looked up inside source. The local variable view is reused
   * for every id, so each listener must be attached right after its own lookup, before view is
   * reassigned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message that a failed lookup or cast produces.
    // It has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.rl_head_img, "field 'rlHeadImg' and method 'onClick'");
    target.rlHeadImg = finder.castView(view, R.id.rl_head_img, "field 'rlHeadImg'");
    // Taps pass through ButterKnife's debouncing listener, which drops a rapid second tap before
    // onClick sees it. The clicked view is passed on unchanged, so onClick can tell the rows apart
    // by getId().
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onClick'");
    target.rlNickname = finder.castView(view, R.id.rl_nickname, "field 'rlNickname'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The phone and sex rows are assigned as fields only, and no click listener is set on them
    // here.
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.rl_brithday, "field 'rlBrithday' and method 'onClick'");
    target.rlBrithday = finder.castView(view, R.id.rl_brithday, "field 'rlBrithday'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onClick'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onClick'");
    target.rlCar = finder.castView(view, R.id.rl_car, "field 'rlCar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onClick'");
    target.rlEmail = finder.castView(view, R.id.rl_email, "field 'rlEmail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // These are the value views shown inside the rows. They are bound for display and receive no
    // listener.
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.brithday, "field 'brithday'");
    target.brithday = finder.castView(view, R.id.brithday, "field 'brithday'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    // Both radio buttons send their taps to onClick, which unchecks the other button and records
    // the gender code.
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onClick'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen' and method 'onClick'");
    target.rbWomen = finder.castView(view, R.id.rb_women, "field 'rbWomen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The save button has only a listener and no field. So it is absent from unbind, and onClick
    // is the only code that reacts to it.
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound. The order
   * of these assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.rlHeadImg = null;
    target.rlNickname = null;
    target.rlPhone = null;
    target.rlSex = null;
    target.rlBrithday = null;
    target.rlCity = null;
    target.rlCar = null;
    target.rlEmail = null;
    target.imageHead = null;
    target.nickname = null;
    target.phone = null;
    target.sex = null;
    target.brithday = null;
    target.city = null;
    target.car = null;
    target.email = null;
    target.rbMan = null;
    target.rbWomen = null;
  }
}
