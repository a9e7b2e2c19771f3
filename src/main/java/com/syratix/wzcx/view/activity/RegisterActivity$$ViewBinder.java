/*
 * Attaches the seven registration-screen views to the activity's fields and detaches them again.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it. unbind sets the same seven fields back to null, so the activity must not touch them
 * once it has run.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

// Binds the activity's views (ButterKnife)
public class RegisterActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, and the quoted text
   * names the field in that error. The layout therefore has to contain all seven ids, and bind
   * must run after the content view is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.et_psw_confirm, "field 'etPswConfirm'");
    target.etPswConfirm = finder.castView(view, R.id.et_psw_confirm, "field 'etPswConfirm'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.tv_declare, "field 'tvDeclare'");
    target.tvDeclare = finder.castView(view, R.id.tv_declare, "field 'tvDeclare'");
  }

  /**
   * Releases the view references in the same order bind assigned them, so the views can be
   * collected along with the activity.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendCode = null;
    target.etCode = null;
    target.etPsw = null;
    target.etPswConfirm = null;
    target.btnRegister = null;
    target.tvDeclare = null;
  }
}
