/*
 * Binds DiscoverFragment's thirteen view fields to the views of its inflated layout, and clears
 * them again. bind looks up each id in source through the ButterKnife finder, which throws with
 * the quoted field name when a required view is absent. It then casts the view to the field's
 * declared type. unbind nulls the same thirteen fields, so the fragment keeps no view references
 * once its views are released.
 */
package com.syratix.wzcx.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

/**
 * T is bound to DiscoverFragment so the binder can write that fragment's package-private view
 * fields directly.
 */
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable, reused for every lookup before each cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin'");
    target.tvNoLogin = finder.castView(view, R.id.tv_no_login, "field 'tvNoLogin'");
    view = finder.findRequiredView(source, R.id.ll_my_car, "field 'llMyCar'");
    target.llMyCar = finder.castView(view, R.id.ll_my_car, "field 'llMyCar'");
    view = finder.findRequiredView(source, R.id.ll_query, "field 'llQuery'");
    target.llQuery = finder.castView(view, R.id.ll_query, "field 'llQuery'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llContact = finder.castView(view, R.id.ll_contact, "field 'llContact'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement'");
    target.llUserAgreement = finder.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'");
    view = finder.findRequiredView(source, R.id.ll_user_head, "field 'llUserHead'");
    target.llUserHead = finder.castView(view, R.id.ll_user_head, "field 'llUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    // svContent is bound last; the logout handler in DiscoverFragment scrolls it back to the top.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
  }

  /**
   * Nulls every field that bind set, in the same order, so no field is left holding a view after
   * teardown.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvNoLogin = null;
    target.llMyCar = null;
    target.llQuery = null;
    target.llRecommend = null;
    target.llContact = null;
    target.llHelp = null;
    target.llUserAgreement = null;
    target.llUserHead = null;
    target.tvUserName = null;
    target.btnLogout = null;
    target.llUpdate = null;
    target.svContent = null;
  }
}
