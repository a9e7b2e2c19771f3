/*
 * Contract between a profile screen and its presenter: the presenter saves changed fields and
 * detaches; the view shows the user, the head image and outcomes.
 */
package com.syratix.wzcx.contract;

import android.graphics.Bitmap;

import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.UserInfoReq;

public interface UserInfoContract {

    interface UserInfoView {
        void setPresenter(UserInfoPresenter presenter);

        /**
         * Same signature as BaseActivity.onHeadImageLoaded, so one method in an activity subclass
         * serves both.
         */
        void onHeadImageLoaded(Bitmap bitmap);

        void showUserInfo(WzUserInfo userInfo);

        void onLoadFailed(String message);

        void showMessage(String message);

        void onSaveSucceeded();
    }

    interface UserInfoPresenter {
        void updateUserInfo(UserInfoReq req);

        void detach();
    }
}
