/*
 * Binds the forgot-password screen's phone and code inputs and its send-code and commit buttons:
 * bind finds each required view by id in source, casts it to the field type and assigns it, and
 * unbind clears the four fields.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.widget.XEditText;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the error names the field from the quoted
    // text.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.btnSendCode = null;
    target.etCode = null;
    target.btnCommit = null;
  }
}
