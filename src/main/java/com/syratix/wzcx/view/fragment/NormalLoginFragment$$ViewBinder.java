/*
 * Binds NormalLoginFragment's phone field, password field, login button and forgot-password link
 * to their layout views. The finder throws with the quoted field name when any of the four is
 * missing. unbind nulls the same four fields so no view is kept after teardown.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class NormalLoginFragment$$ViewBinder<T extends NormalLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
  }

  /**
   * Nulls exactly the four fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.tvForget = null;
  }
}
