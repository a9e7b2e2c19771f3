/*
 * Splits a paged news list into a view that shows, appends or reports news and a presenter that
 * loads by type, loads more from an index and detaches.
 */
package com.syratix.wzcx.contract;

import com.syratix.wzcx.bean.NewsInfo;

import java.util.List;

public interface NewsContract {

    interface NewsView {
        void setPresenter(NewsPresenter presenter);

        void showMessage(String message);

        void showNews(List<NewsInfo> news);

        void showError(String message);

        void appendNews(List<NewsInfo> news);
    }

    interface NewsPresenter {
        void loadNews(int type);

        /** @param startIndex the 1-based index of the first item to load */
        void loadMore(int type, int startIndex);

        void detach();
    }
}
