/*
 * Loads news of one type in pages of PAGE_SIZE. loadNews asks for the first page and has the view
 * replace its list; loadMore asks from a given start and has the view append. Both share load,
 * which unwraps the reply, runs it off the main thread and reports failures through showError.
 * detach cancels whatever is in flight.
 */
package com.syratix.wzcx.presenter;

import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.bean.NewsInfoResult;
import com.syratix.wzcx.bean.request.NewsReq;
import com.syratix.wzcx.contract.NewsContract;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the news of one type a page at a time.
 */
public class NewsPresenterImpl implements NewsContract.NewsPresenter {
    /**
     * Sent as the limit of every request.
     */
    public static final int PAGE_SIZE = 20;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final NewsContract.NewsView view;

    public NewsPresenterImpl(NewsContract.NewsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadNews(int type) {
        // The first page starts at offset 1. loadMore passes the caller's start index on
        // unchanged.
        load(type, 1, false);
    }

    @Override
    public void loadMore(int type, int startIndex) {
        load(type, startIndex, true);
    }

    private void load(int type, int offset, final boolean append) {
        subscriptions.add(ApiResponse.data(ApiClient.getService().queryNews(new NewsReq(type, offset, PAGE_SIZE)))
                .compose(RxSchedulers.<NewsInfoResult>ioMain())
                .subscribe(new ResponseSubscriber<NewsInfoResult>() {
                    @Override
                    protected void onSuccess(NewsInfoResult result) {
                        // A reply with no news list is shown as an empty list, so the view never
                        // gets null from here.
                        List<NewsInfo> news = result.getNewsInfos() == null ? new ArrayList<NewsInfo>() : result.getNewsInfos();
                        if (append) {
                            view.appendNews(news);
                        } else {
                            view.showNews(news);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void detach() {
        subscriptions.clear();
    }
}
