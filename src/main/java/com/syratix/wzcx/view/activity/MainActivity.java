/*
 * Main screen: a bottom RadioGroup switches among three fragments held by FragmentPager, and an ad
 * overlay appears when an AdsEvent arrives over EventBus. initViews wires the tabs, checks the
 * first tab, starts an update check with a receiver that installs the finished download, and
 * caches the welcome data as JSON in preferences. The activity registers with EventBus in onCreate
 * and unregisters it, along with the download receiver, in onDestroy. Back presses are delegated
 * to BackPressHelper with this activity.
 */
package com.syratix.wzcx.view.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.base.FragmentPager;
import com.syratix.wzcx.bean.Ad;
import com.syratix.wzcx.bean.Welcome;
import com.syratix.wzcx.bean.request.DumpReq;
import com.syratix.wzcx.event.AdsEvent;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.RxSchedulers;
import com.syratix.wzcx.presenter.IndexPresenter;
import com.syratix.wzcx.util.BackPressHelper;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.PhoneUtil;
import com.syratix.wzcx.util.UpdateChecker;
import com.syratix.wzcx.view.adapter.AdAdapter;
import com.syratix.wzcx.view.fragment.CarFragment;
import com.syratix.wzcx.view.fragment.DiscoverFragment;
import com.syratix.wzcx.view.fragment.IndexFragment;
import com.syratix.wzcx.view.fragment.NewsFragment;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_bottom)
    RadioGroup mBottom;

    @Bind(R.id.ad_show)
    ViewPager mAdShow;

    @Bind(R.id.ad_container)
    View mAdContainer;

    public FragmentPager fragmentPager;

    private AdAdapter adAdapter;
    BackPressHelper backPressHelper = new BackPressHelper();
    BroadcastReceiver downloadReceiver;

    /**
     * Key in the "ad" preferences under which the id of the first ad last shown is stored.
     */
    public static String AD_ID_KEY = "ad_id";

    private boolean exitConfirmed;

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @OnClick({R.id.close, R.id.ad_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Only the close button acts: it hides the whole ad overlay, while a click on the
                // ad container matches no case.
                mAdContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        IndexFragment indexFragment = new IndexFragment();
        new IndexPresenter(indexFragment);
        Fragment newsFragment = new NewsFragment();
        Fragment discoverFragment = new DiscoverFragment();
        new CarFragment();
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(indexFragment);
        list.add(newsFragment);
        list.add(discoverFragment);
        // The list order fixes the tab mapping, so rb_1, rb_2 and rb_3 show indices 0, 1 and 2.
        fragmentPager = new FragmentPager(this, R.id.content, list);
        mBottom.setOnCheckedChangeListener(this);
        // The listener is set first so that checking rb_1 reaches onCheckedChanged and shows
        // fragment 0, as long as rb_1 is not already the checked id.
        mBottom.check(R.id.rb_1);
        registerDownloadReceiver();
        loadWelcome();
    }

    public void setExitConfirmed(boolean exitConfirmed) {
        this.exitConfirmed = exitConfirmed;
    }

    @Override
    public void onBackPressed() {
        backPressHelper.onBackPressed(this);
    }

    public boolean getExitConfirmed() {
        return this.exitConfirmed;
    }

    public void checkBottomTab(int id) {
        mBottom.check(id);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                fragmentPager.show(0);
                break;
            case R.id.rb_2:
                fragmentPager.show(1);
                break;
            case R.id.rb_3:
                fragmentPager.show(2);
                break;
        }
    }

    // Shows the ads only when the first ad differs from the last one shown
    private void showAds(List<Ad> ads) {
        // Example: a stored id of 7 and a first ad with id 7 leave the overlay as it is, while a
        // first id of 8 shows the ads and stores 8. The default -1 differs from every id except
        // -1.
        SharedPreferences adPreferences = getSharedPreferences("ad", Context.MODE_PRIVATE);
        if (!FieldValidator.isEmpty(ads)) {
            long id = adPreferences.getLong(AD_ID_KEY, -1L);
            if (id != ads.get(0).getId()) {
                // The adapter is created once and then reused for later lists.
                if (adAdapter == null) {
                    adAdapter = new AdAdapter(this, ads);
                    mAdShow.setAdapter(adAdapter);
                } else {
                    adAdapter.setData(ads);
                }
                adPreferences.edit().putLong(AD_ID_KEY, ads.get(0).getId()).apply();
                mAdContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    private void registerDownloadReceiver() {
        // Starts the update check (second argument false) before the completion receiver is
        // registered.
        UpdateChecker.checkUpdate(this, false);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long completeDownloadId =
                            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    // The finished download's saved path is looked up by its id and passed to
                    // PhoneUtil.install.
                    String savedFilePath = UpdateChecker.getDownloadPath(context, completeDownloadId);
                    PhoneUtil.install(context, savedFilePath);
                }
            }
        };
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    private void loadWelcome() {
        // Errors are dropped silently; on success the Welcome object is serialised with Gson and
        // stored under "welcome" in the "wzcx" preferences.
        ApiResponse.data(ApiClient.getService().queryWelcome(new DumpReq()))
                .compose(RxSchedulers.<Welcome>ioMain())
                .subscribe(new Subscriber<Welcome>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Welcome welcome) {
                        String welcomeJson = new Gson().toJson(welcome);
                        getSharedPreferences("wzcx", MODE_PRIVATE).edit().putString("welcome", welcomeJson).apply();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check covers onDestroy running before initViews registered the receiver.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    /**
     * With no thread mode given, EventBus delivers on the poster's thread, and showAds updates
     * views.
     */
    @Subscribe
    public void onUpdateBgEvent(AdsEvent event) {
        showAds(event.getAds());
    }
}
