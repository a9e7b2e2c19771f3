/*
 * Binds the title text view of a CarPicBrandAdapter row holder into its tv field and clears it on
 * unbind; findRequiredView fails if the layout lacks that id.
 */
package com.syratix.wzcx.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class CarPicBrandAdapter$ViewHolder$$ViewBinder<T extends CarPicBrandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv'");
    target.tv = finder.castView(view, R.id.title, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
