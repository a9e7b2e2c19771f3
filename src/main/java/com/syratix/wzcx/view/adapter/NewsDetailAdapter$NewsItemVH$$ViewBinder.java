/*
 * Looks up the six views of a comment row (name, avatar, content, time, like count, topic) by id
 * and casts each into the matching NewsItemVH field. findRequiredView fails when an id is missing
 * from the layout, and castView fails when the view is not of the field's type. unbind sets all
 * six fields back to null so the holder no longer refers to the views.
 */
package com.syratix.wzcx.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class NewsDetailAdapter$NewsItemVH$$ViewBinder<T extends NewsDetailAdapter.NewsItemVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_favour_count, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tv_favour_count, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivHead = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvFavourCount = null;
    target.tvTopic = null;
  }
}
