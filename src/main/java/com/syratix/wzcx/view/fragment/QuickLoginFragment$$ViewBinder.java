/*
 * Fills the five view fields of a QuickLoginFragment from a layout and clears them again. bind
 * looks up each id in source through the finder, which fails with the quoted field description
 * when a view is missing. castView then converts the found view to the field's declared type.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class QuickLoginFragment$$ViewBinder<T extends QuickLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtPsw = finder.castView((View) finder.findRequiredView(source, R.id.et_psw, "field 'mEtPsw'"), R.id.et_psw, "field 'mEtPsw'");
    target.mBtnGetCode = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode'"), R.id.btn_get_code, "field 'mBtnGetCode'");
    // mBtnLogin is declared as a plain View, so the found view is assigned without castView.
    target.mBtnLogin = (View) finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mTvDeclare = finder.castView((View) finder.findRequiredView(source, R.id.tv_declare, "field 'mTvDeclare'"), R.id.tv_declare, "field 'mTvDeclare'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to the views; code that runs after
    // unbind sees null fields.
    target.mEtPhone = null;
    target.mEtPsw = null;
    target.mBtnGetCode = null;
    target.mBtnLogin = null;
    target.mTvDeclare = null;
  }
}
