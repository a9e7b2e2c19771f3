/*
 * Shows one news article in a WebView with its comments in a list below, and sends new comments.
 * initViews reads the NewsInfo passed under the "news" extra and loads its page. It then builds an
 * empty comment adapter and hands it, with the article id, to a NewsPresenter and calls
 * loadComments. onSend passes the typed text to the same presenter, which is only assigned in
 * initViews.
 */
package com.syratix.wzcx.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;


import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.NewsDetailItem;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.network.ApiConfig;
import com.syratix.wzcx.presenter.news.NewsPresenter;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.view.adapter.NewsDetailAdapter;

import java.util.ArrayList;

/**
 * A news article with its comments; a comment can be liked and a new one sent.
 */
public class NewsWebViewActivity extends BaseActivity {

    private WebView webView;
    private RecyclerView commentList;
    private EditText etComment;

    private NewsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        commentList = (RecyclerView) findViewById(R.id.comment_list);
        etComment = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });
        // The intent must carry the article under "news"; without it the next line throws a
        // NullPointerException.
        NewsInfo news = getIntent().getParcelableExtra("news");
        setTitle(news.getTitle());
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The article's url becomes the path of a Uri built on ApiConfig.BASE_URL, replacing any
        // path the base already has, so only the base's scheme and host are kept.
        webView.loadUrl(Uri.parse(ApiConfig.BASE_URL).buildUpon().path(news.getUrl()).build().toString());
        // The list starts empty; the adapter is given to the presenter together with the article
        // id.
        NewsDetailAdapter adapter = new NewsDetailAdapter(this, new ArrayList<NewsDetailItem>());
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(adapter);
        presenter = new NewsPresenter(this, adapter, news.getId());
        presenter.loadComments();
    }

    private void onSend() {
        // Trimming means a comment of only spaces counts as empty and is turned away with a toast.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入评论内容");
            return;
        }
        presenter.sendComment(content);
        // Cleared only after the text is handed to the presenter, so empty input that was rejected
        // stays in the field.
        etComment.setText("");
    }
}
