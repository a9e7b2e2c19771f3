/*
 * Declares the app's backend calls as a Retrofit interface. Each method posts its request object
 * as the body to one api path and returns an RxJava Observable of ApiResponse. Nothing is sent
 * until a caller subscribes, and each subscription sends the request again. Calls typed
 * ApiResponse<T> carry a payload such as user info, car lists, news or weather. Calls with the raw
 * ApiResponse are used where only the outcome is read, such as sending a code, resetting a
 * password, deleting a car or liking a comment. Login, register, fast login, third-party login,
 * binding a mobile number and updating the profile all return WzUserInfo.
 */
package com.syratix.wzcx.network;

import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.AppUpdateInfo;
import com.syratix.wzcx.bean.CommentLikeReq;
import com.syratix.wzcx.bean.CommentListResult;
import com.syratix.wzcx.bean.IndexResult;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.bean.NewsInfoResult;
import com.syratix.wzcx.bean.WZinfo;
import com.syratix.wzcx.bean.WeatherInfo;
import com.syratix.wzcx.bean.Welcome;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.bean.request.BindMobileReq;
import com.syratix.wzcx.bean.request.CodeReq;
import com.syratix.wzcx.bean.request.ComfirmReq;
import com.syratix.wzcx.bean.request.CommentListReq;
import com.syratix.wzcx.bean.request.DumpReq;
import com.syratix.wzcx.bean.request.FeedbackReq;
import com.syratix.wzcx.bean.request.IndexReq;
import com.syratix.wzcx.bean.request.LoginReq;
import com.syratix.wzcx.bean.request.MyCarDeleteReq;
import com.syratix.wzcx.bean.request.MyCarReq;
import com.syratix.wzcx.bean.request.NewsReq;
import com.syratix.wzcx.bean.request.OneNewsInfoReq;
import com.syratix.wzcx.bean.request.QuickLoginReq;
import com.syratix.wzcx.bean.request.RegisterReq;
import com.syratix.wzcx.bean.request.SendCommentReq;
import com.syratix.wzcx.bean.request.SetNewCodeReq;
import com.syratix.wzcx.bean.request.ThirdPartLoginReq;
import com.syratix.wzcx.bean.request.UpdateReq;
import com.syratix.wzcx.bean.request.UserInfoReq;
import com.syratix.wzcx.bean.request.WZReq;
import com.syratix.wzcx.bean.request.WeatherReq;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Paths are written in two forms, and Retrofit resolves them differently. A path without a leading
 * slash, such as api/queryIndex, is appended to the base URL's own path. A path with a leading
 * slash, such as /api/queryAddCar, replaces that path and starts from the host root. The two forms
 * reach the same address only when the base URL has no path beyond the host. getWZInfos and
 * queryFineInfo both target queryTraffic, one in each form, with different request types, and
 * queryFineInfo returns an untyped ApiResponse. addCar and modifyCar share the MyCarReq body, and
 * both return the saved AddedCar.
 */
public interface CommonService {

    /**
     * App首页页面
     */
    @POST("api/queryIndex")
    Observable<ApiResponse<IndexResult>> queryIndex(@Body IndexReq indexReq);

    /**
     * 发送验证码
     */
    @POST("api/queryCreateCode")
    Observable<ApiResponse> sendCode(@Body CodeReq code);

    /**
     * 登录
     */
    @POST("api/queryUserLogin")
    Observable<ApiResponse<WzUserInfo>> login(@Body LoginReq req);


    /**
     * 注册
     */
    @POST("api/queryRegister")
    Observable<ApiResponse<WzUserInfo>> register(@Body RegisterReq registerReq);


    /**
     * * 快速登陆
     */
    @POST("api/queryFastLogin")
    Observable<ApiResponse<WzUserInfo>> quickLogin(@Body QuickLoginReq registerReq);

    /**
     * * 查询添加的车列表
     */
    @POST("api/queryListCar")
    Observable<ApiResponse<List<AddedCar>>> getAddedCars(@Body AddedCarsReq req);

    /**
     * *  绑定手机号码
     */
    @POST("api/queryThirdBindMobile")
    Observable<ApiResponse<WzUserInfo>> bindMobile(@Body BindMobileReq registerReq);

    /**
     * 第三方登陆
     */
    @POST("api/queryThirdLlogin")
    Observable<ApiResponse<WzUserInfo>> thirdPartLogin(@Body ThirdPartLoginReq thirdPartLoginReq);


    /**
     * 查询违章信息
     */
    @POST("api/queryTraffic")
    Observable<ApiResponse<WZinfo>> getWZInfos(@Body WZReq wzReq);

    /**
     * 找回密码
     */
    @POST("api/queryFindPwd")
    Observable<ApiResponse> confirm(@Body ComfirmReq confirmReq);

    /**
     * 设置新密码
     */
    @POST("api/queryModifyPassword")
    Observable<ApiResponse> setNewCode(@Body SetNewCodeReq confirmReq);

    /**
     * 查询罚款信息
     */
    @POST("/api/queryTraffic")
    Observable<ApiResponse> queryFineInfo(@Body MyCarReq carReq);


    /**
     * 用户添加车辆
     */
    @POST("/api/queryAddCar")
    Observable<ApiResponse<AddedCar>> addCar(@Body MyCarReq carReq);


    /**
     * 用户修改车辆
     */
    @POST("/api/queryUpdateCar")
    Observable<ApiResponse<AddedCar>> modifyCar(@Body MyCarReq carReq);


    /**
     * 删除车辆
     */
    @POST("/api/queryDeleteCar")
    Observable<ApiResponse> deleteCar(@Body MyCarDeleteReq carReq);

    /**
     * 更新用户个人信息
     */
    @POST("api/queryUpdateUser")
    Observable<ApiResponse<WzUserInfo>> setUserInfo(@Body UserInfoReq carReq);

    /**
     * 意见反馈
     */
    @POST("api/queryFeedback")
    Observable<ApiResponse> getFeedBack(@Body FeedbackReq req);

    /**
     * 查询启动页
     */
    @POST("/api/queryWelcome")
    Observable<ApiResponse<Welcome>> queryWelcome(@Body DumpReq req);

    /**
     * app版本更新提示
     */
    @POST("/api/queryUpdateApp")
    Observable<ApiResponse<AppUpdateInfo>> queryUpdate(@Body UpdateReq req);


    /**
     * 查看新闻列表
     */
    @POST("/api/queryNews")
    Observable<ApiResponse<NewsInfoResult>> queryNews(@Body NewsReq req);

    /**
     * 查询单条新闻
     */
    @POST("/api/queryNewsDetail")
    Observable<ApiResponse<NewsInfo>> queryOneNewsInfo(@Body OneNewsInfoReq req);

    /**
     * 查询评论列表
     */
    @POST("/api/queryCommentList")
    Observable<ApiResponse<CommentListResult>> newsCommentList(@Body CommentListReq req);


    /**
     * 评论点赞
     */
    @POST("/api/queryCommentLike")
    Observable<ApiResponse>  commentLike(@Body CommentLikeReq req);

    /**
     * 查询天气情况
     */
    @POST("api/queryWeather")
    Observable<ApiResponse<ArrayList<WeatherInfo>>>  queryWeatherInfo(@Body WeatherReq req);

    /**
     * 发表评论
     */
    @POST("/api/queryComment")
    Observable<ApiResponse>  sendComment(@Body SendCommentReq req);
}
