/*
 * Shows a web page in a WebView, titled and loaded from the "title" and "url" extras of the
 * launching intent.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        // JavaScript is switched on before loading, so scripts run from the first load. The url
        // and title are used exactly as the intent carries them.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

    }
}
