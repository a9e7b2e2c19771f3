/*
 * Login screen with a tabbed pager of login pages and a panel of third-party sign-in icons. Clicks
 * on the arrow, QQ and WeChat icons arrive in call with the view id. The arrow toggles the panel,
 * while each icon starts a ShareSDK profile lookup whose completion builds a ThirdPartUserInfo and
 * passes it to loginThirdParty. Success there stores the user, posts LoginSuccessEvent and
 * finishes with RESULT_OK, while code 10025 hands off to BindMobileActivity. Registration and
 * mobile binding are started for result, and either one returning RESULT_OK closes this screen
 * with RESULT_OK too.
 */
package com.syratix.wzcx.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.orhanobut.logger.Logger;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.PlatformType;
import com.syratix.wzcx.bean.ThirdPartUserInfo;
import com.syratix.wzcx.bean.WzUserInfo;
import com.syratix.wzcx.bean.request.ThirdPartLoginReq;
import com.syratix.wzcx.funct.EventTracker;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.util.EventIds;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.view.adapter.LoginPagerAdapter;
import com.syratix.wzcx.event.LoginSuccessEvent;

import rx.functions.Action1;

import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements Action1<Integer> {
	@Bind(R.id.tab_layout) TabLayout mTabLayout;
	@Bind(R.id.pager_show) ViewPager mPagerShow;
	@Bind(R.id.iv_arrow) ImageView ivArrow;
	@Bind(R.id.iv_qq) ImageView ivQq;
	@Bind(R.id.iv_wechat) ImageView ivWechat;
	@Bind(R.id.tv_third) TextView tvThird;
	@Bind(R.id.ll_third) LinearLayout mThirdLayout;
	@Bind(R.id.ll_third_content) View mThirdContent;

	/**
	 * Window coordinates of the arrow, icons and label, filled once by the global layout listener
	 * in initViews.
	 */
	int[] leftTopLocation = new int[2];
	int[] qqLocation = new int[2];
	int[] wechatLocation = new int[2];
	int[] thirdTextLocation = new int[2];

	/**
	 * True while the panel rests at translationY 0; each arrow click flips it after starting the
	 * matching animation.
	 */
	private boolean thirdExpanded = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initViews() {
		LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
		mPagerShow.setAdapter(pagerAdapter);
		mTabLayout.setupWithViewPager(mPagerShow);
		// Opens on the second page (index 1) rather than the first.
		mPagerShow.setCurrentItem(1);

		// Clicks are delivered to call(Integer) with the clicked view's id
		ViewClickObservables.clicks(ivArrow).subscribe(this);
		ViewClickObservables.clicks(ivQq).subscribe(this);
		ViewClickObservables.clicks(ivWechat).subscribe(this);

		// Window positions are only valid after layout, so they are read in the first global
		// layout pass; the listener then removes itself so later layouts do not repeat the work.
		mThirdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				ivArrow.getLocationInWindow(leftTopLocation);
				ivQq.getLocationInWindow(qqLocation);
				ivWechat.getLocationInWindow(wechatLocation);
				tvThird.getLocationInWindow(thirdTextLocation);
				// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
				// deprecated removeGlobalOnLayoutListener.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					mThirdLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					mThirdLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}

	@Override
	protected BaseActivityConfig getActivityConfig() {
		// Keeps the base configuration and only turns on the back button.
		return super.getActivityConfig().setShowBackButton(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the register item is handled here; any other item returns the base class result.
		boolean ret = true;
		if (item.getItemId() == R.id.action_register) {
			openRegister();
		} else {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	private void openRegister() {
		EventTracker.track(this, EventIds.REGISTER);
		Intent intent = new Intent(this, RegisterActivity.class);
		// Request code 2 is the one onActivityResult treats as registration.
		startActivityForResult(intent, 2);
	}

	private void collapseThirdLayout() {
		ivArrow.animate().setDuration(500).rotation(0).start();
		mThirdLayout.animate().setDuration(500).translationY(0).start();
	}

	private void expandThirdLayout() {
		ivArrow.animate().setDuration(500).rotation(180).start();
		// Converts 100 dp to pixels for this display; at density 2.0 that is 200 px, so the panel
		// slides to translationY -200.
		float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
		mThirdLayout.animate().setDuration(500).translationY(-1 * dimension).start();
	}

	@Override
	public void call(Integer viewId) {
		// ShareSDK is initialised on every click, before any platform is fetched.
		ShareSDK.initSDK(this);
		switch (viewId) {
			case R.id.iv_arrow:
				// Example: from true, the first click rotates the arrow to 180 and slides the
				// panel up, leaving false; the second click rotates back to 0 and returns to
				// translationY 0.
				if (!thirdExpanded) {
					collapseThirdLayout();
					thirdExpanded = true;
				} else {
					expandThirdLayout();
					thirdExpanded = false;
				}
				break;
			case R.id.iv_qq:
				final Platform qqPlatform = ShareSDK.getPlatform(this, QQ.NAME);
				qqPlatform.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						// The user id is read from the platform's stored db, not from the returned
						// map.
						String userId = qqPlatform.getDb().getUserId();
						Logger.d("userId = " + userId);
						Logger.d("platform = " + platform.getId());
						ThirdPartUserInfo userInfo = new ThirdPartUserInfo();
						// Each QQ profile value is cast to String, so a value of another type
						// would throw ClassCastException.
						userInfo.setCity((String) hashMap.get("city"));
						userInfo.setGender((String) hashMap.get("gender"));
						userInfo.setProvince((String) hashMap.get("province"));
						userInfo.setImg((String) hashMap.get("figureurl_qq_1"));
						userInfo.setNickname((String) hashMap.get("nickname"));
						loginThirdParty(PlatformType.QQ.getName(), userId, userInfo);
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						Logger.d("onError = " + throwable);
					}

					@Override
					public void onCancel(Platform platform, int i) {

					}
				});
				// Turns SSO off for QQ; the WeChat branch leaves this setting untouched.
				qqPlatform.SSOSetting(false);
				// showUser(null) asks for the signed-in user's own profile, which arrives at the
				// listener set above.
				qqPlatform.showUser(null);
				break;
			case R.id.iv_wechat:
				final Platform wechatPlatform = ShareSDK.getPlatform(this, Wechat.NAME);
				wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						String userId = wechatPlatform.getDb().getUserId();
						Logger.d("userId = " + userId);
						Logger.d("platform = " + platform.getId());
						ThirdPartUserInfo userInfo = new ThirdPartUserInfo();
						userInfo.setCity((String) hashMap.get("city"));
						// String.valueOf accepts a non-String sex value; a missing key becomes the
						// text "null".
						userInfo.setGender(String.valueOf(hashMap.get("sex")));
						userInfo.setProvince((String) hashMap.get("province"));
						userInfo.setImg((String) hashMap.get("headimgurl"));
						userInfo.setNickname((String) hashMap.get("nickname"));
						loginThirdParty(PlatformType.WECHAT.getName(), userId, userInfo);
					}

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						Logger.d("onError = " + throwable);
					}

					@Override
					public void onCancel(Platform platform, int i) {

					}
				});
				wechatPlatform.showUser(null);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes with RESULT_OK only when registration (2) or mobile binding (3) reported
		// RESULT_OK; any other result keeps this screen open.
		if (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 3)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Builds a ThirdPartLoginReq from the platform name, the platform user id and the profile,
	 * runs it on the IO scheduler and handles the reply on the main thread.
	 */
	private void loginThirdParty(final String thirdType, final String signUserId, final ThirdPartUserInfo data) {
		UserService userService = new UserService();
		ThirdPartLoginReq req = new ThirdPartLoginReq();
		req.setThirdType(thirdType);
		req.setSignUserId(signUserId);
		req.setData(data);
		userService.thirdPartLogin(req)
				.compose(RxSchedulers.<WzUserInfo>ioMain())
				.subscribe(new ResponseSubscriber<WzUserInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					protected void onSuccess(WzUserInfo userInfo) {
						// Stores the user before posting LoginSuccessEvent, then returns RESULT_OK
						// to the caller.
						UserService.saveUserInfo(LoginActivity.this, userInfo);
						EventBus.getDefault().post(new LoginSuccessEvent());
						setResult(RESULT_OK);
						finish();
					}

					@Override
					protected void onFailure(String message, int code) {
						// The third-party account has no bound mobile number yet
						if (code == 10025) {
							Intent intent = new Intent(LoginActivity.this, BindMobileActivity.class);
							intent.putExtra("thirdType", thirdType);
							intent.putExtra("signUserId", signUserId);
							// The same login inputs travel with the intent, which compiles only
							// because ThirdPartUserInfo is Serializable or Parcelable; the reply
							// returns under request code 3.
							intent.putExtra("thirdUserData", data);
							startActivityForResult(intent, 3);
						} else {
							// Any other code goes to the one-argument onFailure, which shows the
							// message as a toast.
							onFailure(message);
						}
					}

					@Override
					protected void onFailure(String message) {
						ToastUtil.show(LoginActivity.this, message);
					}
				});
	}
}
