/*
 * Finds the required webview by id in the source and assigns it to the WebViewActivity field;
 * unbind clears that field again. Binding fails with a message naming the field if the layout
 * lacks that id.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class WebViewActivity$$ViewBinder<T extends com.syratix.wzcx.view.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
