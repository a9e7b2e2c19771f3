/*
 * Shows a web page whose url and optional title come from the launching intent. The WebView is
 * built in code with the application context and added to the bound container. setContentView is
 * overridden to load the intent data right after the layout is set, so webView must already exist
 * by then. onDestroy detaches the WebView and destroys it.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;

public class CommonWebActivity extends BaseActivity {
    protected WebView webView;
    @Bind(R.id.container)
    RelativeLayout mContainer;

    @Override
    protected void onInitViews() {
        // A WebView built with the application context holds that context rather than the
        // activity.
        webView = new WebView(getApplicationContext());
        mContainer.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // Before KitKat, images are held back while the page loads and turned on in
        // onPageFinished. From KitKat on, they load along with the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
    }

    @Override
    protected boolean shouldShowTitleBar() {
        return true;
    }

    protected void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // Missing or empty title and url extras are skipped, and without a url nothing is
            // loaded.
            if (!TextUtils.isEmpty(title))
                setTitle(title);
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url))
                webView.loadUrl(url);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy is called on it.
        mContainer.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        loadIntentData();
    }
}
