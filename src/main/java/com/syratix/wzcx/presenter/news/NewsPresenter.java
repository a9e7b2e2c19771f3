/*
 * Manages an article's comments for the detail screen's adapter. loadComments fetches up to 50 and
 * replaces the adapter's comments, and likeComment and sendComment post to the server. A sent
 * comment triggers a reload so that it appears. Each request carries the logged-in user's id, or
 * an empty string without a login, and the device id. Failures are shown as a toast by Result.
 */
package com.syratix.wzcx.presenter.news;

import android.content.Context;

import com.syratix.wzcx.bean.CommentLikeReq;
import com.syratix.wzcx.bean.CommentListResult;
import com.syratix.wzcx.bean.NewsDetailItem;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.CommentListReq;
import com.syratix.wzcx.bean.request.SendCommentReq;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.view.adapter.NewsDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The comments of one article: loads them into the adapter, likes one, sends a new one.
 */
public class NewsPresenter {
    private final Context context;
    private final NewsDetailAdapter adapter;
    private final String articleId;

    public NewsPresenter(Context context, NewsDetailAdapter adapter, String articleId) {
        this.context = context;
        this.adapter = adapter;
        this.articleId = articleId;
        adapter.setFavourListener(this);
    }

    /**
     * Without a logged-in user the id is an empty string. The requests below still send the device
     * id beside it.
     */
    private String userId() {
        WzUserInfo user = UserService.getUserInfo(context);
        return user == null ? "" : user.getId();
    }

    public void loadComments() {
        CommentListReq req = new CommentListReq();
        req.setArticleId(articleId);
        req.setUserId(userId());
        req.setLocalUserId(DeviceIdStore.getDeviceId(context));
        // Always the first 50 comments, with no paging, so each reload fetches the same window
        // again.
        req.setOffset(0);
        req.setLimit(50);
        ApiResponse.data(ApiClient.getService().newsCommentList(req))
                .compose(RxSchedulers.<CommentListResult>ioMain())
                .subscribe(new Result<CommentListResult>() {
                    @Override
                    protected void onSuccess(CommentListResult result) {
                        List<NewsDetailItem> items = new ArrayList<>();
                        for (CommentListResult.NewsComment comment : result.getList()) {
                            NewsDetailItem item = new NewsDetailItem();
                            item.setComment(comment);
                            items.add(item);
                        }
                        // Clearing before adding makes each load replace the shown comments
                        // instead of repeating them after a reload.
                        adapter.clearComments();
                        adapter.addComments(items);
                    }
                });
    }

    public void likeComment(CommentListResult.NewsComment comment) {
        CommentLikeReq req = new CommentLikeReq();
        req.setCommentId(comment.getId());
        req.setUserId(userId());
        req.setLocalUserId(DeviceIdStore.getDeviceId(context));
        // A successful like changes nothing here, since Result's empty onSuccess receives it. Only
        // a failure becomes visible, as a toast.
        ApiResponse.check(ApiClient.getService().commentLike(req)).compose(RxSchedulers.<ApiResponse>ioMain())
                .subscribe(new Result<ApiResponse>());
    }

    public void sendComment(String content) {
        SendCommentReq req = new SendCommentReq();
        req.setArticleId(articleId);
        req.setUserId(userId());
        req.setLocalUserId(DeviceIdStore.getDeviceId(context));
        req.setComment(content);
        Observable<ApiResponse> call = ApiResponse.check(ApiClient.getService().sendComment(req));
        call.compose(RxSchedulers.<ApiResponse>ioMain()).subscribe(new Result<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse response) {
                // Reloading the whole list is how a newly sent comment appears.
                loadComments();
            }
        });
    }

    /** Failures are shown to the user. */
    private class Result<T> extends ResponseSubscriber<T> {
        /**
         * Does nothing. Callers that need the value override it, as loadComments and sendComment
         * do.
         */
        @Override
        protected void onSuccess(T t) {
        }

        @Override
        protected void onFailure(String message) {
            ToastUtil.show(context, message);
        }
    }
}
