/*
 * Binds LoginActivity's view fields to views found in a source by id, and clears them again. bind
 * looks up each required view through the Finder and casts it to the field's type. The quoted
 * field name goes into the message used when a view is missing. unbind nulls the same eight fields
 * so the activity stops holding the views, and bind must run before any of these fields is read.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager_show, "field 'mPagerShow'");
    target.mPagerShow = finder.castView(view, R.id.pager_show, "field 'mPagerShow'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'mThirdLayout'");
    target.mThirdLayout = finder.castView(view, R.id.ll_third, "field 'mThirdLayout'");
    view = finder.findRequiredView(source, R.id.ll_third_content, "field 'mThirdContent'");
    // mThirdContent is declared as a plain View, so it is assigned without a cast.
    target.mThirdContent = view;
  }

  /**
   * Clears exactly the fields bind set; calling it before bind only writes nulls.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mPagerShow = null;
    target.ivArrow = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.tvThird = null;
    target.mThirdLayout = null;
    target.mThirdContent = null;
  }
}
