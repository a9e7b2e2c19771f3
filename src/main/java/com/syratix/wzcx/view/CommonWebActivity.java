/*
 * Hosts a WebView that it builds in code and adds to the container layout, then removes and
 * destroys when the activity is destroyed. No page is loaded here; loading is left to whatever
 * uses the protected webView field.
 */
package com.syratix.wzcx.view;

import android.os.Build;
import android.os.Bundle;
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
    protected void initViews() {
        // The WebView is built with the application context rather than the activity and added to
        // mContainer, so mContainer must already be bound when initViews runs.
        webView = new WebView(getApplicationContext());
        mContainer.addView(webView);
        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(true);
        // Before KitKat, images are held back during the first load and turned on in
        // onPageFinished, so text appears first; from KitKat on, images load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy() is called on it.
        mContainer.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
