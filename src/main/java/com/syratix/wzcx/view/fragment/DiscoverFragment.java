/*
 * A tab that paints the login state in a header and turns taps on its rows into navigation,
 * sharing, update checks and logout. initViews paints the header through refreshUserState and
 * routes every row's clicks to call(Integer), which switches on the clicked view's id. Rows that
 * need a logged-in user start LoginActivity for a result. onActivityResult then matches the
 * request code to repaint the header or continue to the car query or the car list. While
 * registered on the default EventBus, a LoginSuccessEvent posted elsewhere also repaints the
 * header. openCarQuery fetches the user's added cars and picks the next screen by how many come
 * back.
 */
package com.syratix.wzcx.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.debug.log.DebugLog;
import com.syratix.wzcx.R;
import com.syratix.wzcx.service.CarService;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.ShareInfoBuilder;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.AddedCarsReq;
import com.syratix.wzcx.event.LoginSuccessEvent;
import com.syratix.wzcx.util.DialogHelper;
import com.syratix.wzcx.util.EventIds;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.UpdateChecker;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.funct.EventTracker;
import com.syratix.wzcx.funct.ShareHelper;
import com.syratix.wzcx.network.ApiConfig;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.view.activity.AddCarActivity;
import com.syratix.wzcx.view.activity.FeedBackActivity;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.MyCarActivity;
import com.syratix.wzcx.view.activity.UserInfoActivity;
import com.syratix.wzcx.view.activity.WZQueryActivity;
import com.syratix.wzcx.view.activity.WebViewActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Tab that shows the login state in its header and lists entry rows. Every row's click reaches
 * call(Integer), because the fragment is itself the Action1 subscriber for each view.
 */
public class DiscoverFragment extends BaseFragment implements Action1<Integer> {
    /**
     * These fields are filled by DiscoverFragment$$ViewBinder and are null after its unbind, so
     * they may only be touched while views are bound.
     */
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_no_login)
    TextView tvNoLogin;
    @Bind(R.id.ll_my_car)
    LinearLayout llMyCar;
    @Bind(R.id.ll_query)
    LinearLayout llQuery;
    @Bind(R.id.ll_recommend)
    LinearLayout llRecommend;
    @Bind(R.id.ll_contact)
    LinearLayout llContact;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @Bind(R.id.ll_user_head)
    LinearLayout llUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.ll_update)
    LinearLayout llUpdate;
    @Bind(R.id.sv_content)
    ScrollView svContent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }



    /**
     * Repaints the header from stored user info, where null means logged out. In that case it
     * shows the default avatar and the no-login text, and hides the name and the logout button.
     * Otherwise it shows the name and the logout button. It touches bound views, so it must run
     * only after binding.
     */
    private void refreshUserState(){
        WzUserInfo userInfo = UserService.getUserInfo(getActivity());
        if(userInfo==null){
            ivHead.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.default_avatar));
            tvNoLogin.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }else{
            // A null or empty head URL falls back to the default avatar; a non-empty one is loaded
            // by Glide and cropped to a circle.
            if(!TextUtils.isEmpty(userInfo.getHead())){
                Glide.with(this).load(userInfo.getHead()).bitmapTransform(new CropCircleTransformation(getActivity())).into(ivHead);
            }else{
                ivHead.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.default_avatar));
            }

            tvNoLogin.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(userInfo.getUserName());

            btnLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received from creation to
        // destruction of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        // The header is painted before any click subscription exists, so the first tap already
        // sees the current state.
        refreshUserState();

        // Each emission, the clicked view's id, is handled by call().
        ViewClickObservables.clicks(llUserHead).subscribe(this);
        ViewClickObservables.clicks(llQuery).subscribe(this);
        ViewClickObservables.clicks(llMyCar).subscribe(this);
        ViewClickObservables.clicks(llRecommend).subscribe(this);
        ViewClickObservables.clicks(llUpdate).subscribe(this);
        ViewClickObservables.clicks(llHelp).subscribe(this);
        ViewClickObservables.clicks(llContact).subscribe(this);
        ViewClickObservables.clicks(llUserAgreement).subscribe(this);
        ViewClickObservables.clicks(btnLogout).subscribe(this);
    }


    //点击事件传入的是被点击控件的 id
    @Override
    public void call(Integer id) {
        // Read once per click for the cases below; the ll_user_head case reads it again itself.
        WzUserInfo userInfo = UserService.getUserInfo(getActivity());
        switch (id){
            // Request code 1222 marks a login started from the header and 12222 the user-info
            // screen; onActivityResult keys on these exact numbers.
            case R.id.ll_user_head:
                if(UserService.getUserInfo(getActivity())==null){
                    EventTracker.track(getActivity(), EventIds.USER_HEAD);
                    startActivityForResult(new Intent(getActivity(),LoginActivity.class),1222);
                }else{
                    startActivityForResult(new Intent(getActivity(), UserInfoActivity.class),12222);
                }
                break;
            case R.id.iv_head:
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class),12222);
                break;
            // Tracked before the login check, so the event is recorded whether or not the user is
            // logged in.
            case R.id.ll_my_car:
                EventTracker.track(getActivity(), EventIds.MY_CAR);
                if(userInfo==null){
                    // Request code 22222 makes a successful login continue straight to
                    // MyCarActivity in onActivityResult.
                    startActivityForResult(new Intent(getActivity(),LoginActivity.class),22222);
                }else{
                    startActivity(new Intent(getActivity(), MyCarActivity.class));
                }
                break;
            case R.id.ll_query:
                if(userInfo==null){
                    // Request code 2222 makes a successful login repaint the header and then run
                    // openCarQuery in onActivityResult.
                    startActivityForResult(new Intent(getActivity(),LoginActivity.class),2222);
                }else{
                    openCarQuery();
                }
                break;
            case R.id.ll_recommend:
                EventTracker.track(getActivity(), EventIds.RECOMMEND);
                // The share payload is a fixed link, title and description passed to ShareHelper
                // with the host activity.
                ShareInfoBuilder info = new ShareInfoBuilder();
                info.setOpenurl(ApiConfig.SHARE_URL);
                info.setTitle("和我一起用“手机违章”查违章吧！");
                info.setContent("这是一款出色的查违章APP，交通违章查询准确快速，多车查询一键搞定，专业的汽车资讯内容，更是您的智能行车好帮手！");
                ShareHelper.share(getActivity(),info);
                break;
            case R.id.ll_update:
                EventTracker.track(getActivity(), EventIds.UPDATE);
                // The cast requires the host to be a BaseActivity; any other host throws
                // ClassCastException here.
                UpdateChecker.checkUpdate((BaseActivity) getActivity(),true);
                break;
            case R.id.ll_help:
                EventTracker.track(getActivity(), EventIds.HELP);
                openWebPage("使用帮助",ApiConfig.HELP_URL);
                break;
            case R.id.ll_contact:
                EventTracker.track(getActivity(), EventIds.CONTACT);
                startActivity(new Intent(getActivity(),FeedBackActivity.class));
                break;
            case R.id.ll_user_agreement:
                EventTracker.track(getActivity(), EventIds.USER_AGREEMENT);
                openWebPage("用户协议",ApiConfig.AGREEMENT_URL);
                break;
            case R.id.btn_logout:
                // Logout happens only when the confirm button is pressed; dismissing the dialog
                // leaves the user logged in.
                DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "确认退出？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User info and the device id store are cleared before refreshUserState,
                        // so the repaint reads null and shows the logged-out header.
                        UserService.logout(getActivity());
                        DeviceIdStore.clear(getContext());
                        refreshUserState();

                        ((MainActivity)getActivity()).setExitConfirmed(true);
                        svContent.scrollTo(0,0);
                    }
                });



                break;
        }
    }




    /**
     * Passes the page title and address as the extras "title" and "url" to WebViewActivity.
     */
    private void openWebPage(String title,String url){
        Intent i = new Intent(getActivity(),WebViewActivity.class);
        i.putExtra("title",title);
        i.putExtra("url",url);
        startActivity(i);
    }





    /**
     * Does the same work as a login result from the header, for logins finished anywhere that post
     * LoginSuccessEvent.
     */
    @Subscribe
    public void onRefreshEvent(LoginSuccessEvent event){
        refreshUserState();
        ((MainActivity)getActivity()).setExitConfirmed(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any result other than RESULT_OK, such as backing out of login, does nothing. For OK results,
     * 12222 only repaints and 1222 also sets the exit flag. 2222 does both and opens the car
     * query, while 22222 opens MyCarActivity without a repaint. Codes 2, 22 and 222 from
     * openCarQuery match no branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log("dev", "indexFragment onActivityResult");
        if(resultCode!=Activity.RESULT_OK){
            return;
        }

        if(requestCode==12222){
            refreshUserState();
        }
        if(requestCode==1222){
            refreshUserState();
            ((MainActivity)getActivity()).setExitConfirmed(true);
        }
        if(requestCode==2222){
            refreshUserState();
            ((MainActivity)getActivity()).setExitConfirmed(true);
            openCarQuery();
        }
        if(requestCode==22222){
            startActivity(new Intent(getActivity(), MyCarActivity.class));
        }

    }


    private void openCarQuery(){
        CarService client = new CarService();
        // A logged-out user is sent as an empty user id; the device id is sent either way.
        String userId = UserService.getUserInfo(getContext()) != null ? UserService.getUserInfo(getContext()).getId() : "";
        client.getAddedCars(new AddedCarsReq(userId, DeviceIdStore.getDeviceId(getContext())))
                .compose(RxSchedulers.<List<AddedCar>>ioMain()).subscribe(new ResponseSubscriber<List<AddedCar>>() {
            @Override
            protected void onSuccess(List<AddedCar> data) {
                // The car count picks the screen. A null or empty list opens AddCarActivity (code
                // 2), and exactly one car opens WZQueryActivity with that car as the "info" extra
                // (code 22). Two or more cars open MyCarActivity (code 222). For example, a list
                // of three cars goes to MyCarActivity.
                if(data==null || data.size()==0) {
                    //添加车辆
                    Intent intent = new Intent(getActivity(), AddCarActivity.class);
                    startActivityForResult(intent, 2);
                }else if(data.size()==1){
                    //查询
                    Intent qIntent = new Intent(getActivity(),WZQueryActivity.class);
                    qIntent.putExtra("info",data.get(0));
                    startActivityForResult(qIntent,22);
                }else{
                    //我的车辆
                    Intent myIntent = new Intent(getActivity(),MyCarActivity.class);
                    startActivityForResult(myIntent,222);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the progress indicator is hidden and the server message is shown as a
                // toast.
                hideProgress();
                ToastUtil.show(getContext(), msg);
            }

            // Nothing is done on completion; all handling happens in onSuccess and onFailure.
            @Override
            public void onCompleted() {

            }
        });
    }
}
