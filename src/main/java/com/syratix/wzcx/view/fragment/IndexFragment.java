/*
 * Drives the home screen: a pull-to-refresh news list whose header holds weather, an
 * auto-scrolling banner, a grid of feature shortcuts and a horizontal strip of the user's cars,
 * plus a popup menu and a city picker. Data flows through IndexPresenter: onRefresh asks it for
 * the index and the car list, and it answers through the IndexView callbacks showIndexResult,
 * showAddedCars, onLoadError and showMessage. The city field is the shared state behind every
 * reload; location, the city picker or the weather screen set it, and then onRefresh runs again.
 * Screens opened with startActivityForResult return to onActivityResult, where the request code
 * decides whether to reload, change city or continue a login detour. The callbacks rely on holder
 * and the adapters that initViews creates.
 */
package com.syratix.wzcx.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.viewpagerindicator.CirclePageIndicator;
import com.syratix.wzcx.R;
import com.syratix.wzcx.service.DeviceIdStore;
import com.syratix.wzcx.service.UserService;
import com.syratix.wzcx.bean.AddedCar;
import com.syratix.wzcx.bean.CarWrap;
import com.syratix.wzcx.bean.Function;
import com.syratix.wzcx.bean.IndexResult;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.bean.Weather;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.event.AdsEvent;
import com.syratix.wzcx.contract.index.IndexPresenter;
import com.syratix.wzcx.contract.index.IndexView;
import com.syratix.wzcx.location.baidu.LocationCallback;
import com.syratix.wzcx.location.baidu.LocationInfo;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.util.DividerUtils;
import com.syratix.wzcx.util.EventIds;
import com.syratix.wzcx.util.FieldValidator;
import com.syratix.wzcx.util.Navigator;
import com.syratix.wzcx.util.OnItemClickListener;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.funct.EventTracker;
import com.syratix.wzcx.view.activity.AddCarActivity;
import com.syratix.wzcx.view.activity.CityPickerActivity;
import com.syratix.wzcx.view.activity.ComingSoonActivity;
import com.syratix.wzcx.view.activity.EditCarActivity;
import com.syratix.wzcx.view.activity.LoginActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.MyCarActivity;
import com.syratix.wzcx.view.activity.MyCarEditActivity;
import com.syratix.wzcx.view.activity.NewsWebViewActivity;
import com.syratix.wzcx.view.activity.ParkingInfoActivity;
import com.syratix.wzcx.view.activity.WZQueryActivity;
import com.syratix.wzcx.view.activity.WeatherActivity;
import com.syratix.wzcx.view.adapter.AddedCarAdapter;
import com.syratix.wzcx.view.adapter.BannerAdapter;
import com.syratix.wzcx.view.adapter.FunctionAdapter;
import com.syratix.wzcx.view.adapter.NewsListAdapter;
import com.syratix.wzcx.view.adapter.decoration.CarCardDecoration;
import com.syratix.wzcx.view.adapter.decoration.SpaceItemDecoration;
import com.syratix.wzcx.widget.MoreFunctionPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IndexView {

    @Bind(R.id.toolbar)
    View mToolbar;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.news_show)
    RecyclerView mNewsShow;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.anchor)
    View mAnchor;
    @Bind(R.id.more_function)
    ImageView mMoreFunction;
    /**
     * Feature grid entries, built in the constructor so they exist before any view; each entry's
     * grid position picks its action in initFunctionGrid.
     */
    private List<Function>  functions;
    /**
     * Latest car strip data: an add-car card first, then, when there are cars, one wrap that holds
     * all of them, as built in showAddedCars.
     */
    private List<CarWrap>              carWraps;
    /**
     * Supplied through setPresenter; onRefresh and onDestroyView call it without a null check.
     */
    private IndexPresenter             presenter;
    private NewsListAdapter            newsAdapter;
    private AddedCarAdapter            addedCarAdapter;
    /**
     * Kept so that the scroll listener and setCardAlpha can find the cards by adapter position.
     */
    private LinearLayoutManager        addedCarLayoutManager;
    private MoreFunctionPopup          moreFunctionPopup;
    /**
     * Rotation animator for the more-function icon; while it runs, moreFunction refuses to open
     * the popup again.
     */
    private ObjectAnimator             rotateAnimator;
    /**
     * Kept in a field so that the success callback can stop it after the first location.
     */
    private LocationHelper           locator;
    /**
     * City used for every reload; it stays null until location, the city picker or the weather
     * screen sets it.
     */
    private String                     city;
    /**
     * Created on the first index result and then reused, so later refreshes only swap the banner
     * list.
     */
    private BannerAdapter              bannerAdapter;

    public IndexFragment() {
        initFunctions();
    }

    /**
     * Holds the list header's views and handles the weather tap; ButterKnife binds its fields from
     * the header view, and the fragment is kept so the weather screen can be started for a result.
     */
    public static class ViewHolder {
        private Fragment fragment;
        /**
         * City passed to the weather screen; onRefresh updates it on every reload.
         */
        private String weatherCity;

        public void setWeatherCity(String weatherCity) {
            this.weatherCity = weatherCity;
        }

        /**
         * Opens the weather screen with request code 11; onActivityResult handles an OK result
         * like the city picker's, so the returned city replaces the current one and the index
         * reloads.
         */
        @OnClick(R.id.weather_rl)
        public void onClick() {
            EventTracker.track(fragment.getActivity(), EventIds.CLICK_WEATHER);
            Intent intent = new Intent(fragment.getActivity(), WeatherActivity.class);
            intent.putExtra("city", weatherCity);
            fragment.startActivityForResult(intent, 11);
        }

        @Bind(R.id.weather_rl)
        View weatherRl;
        @Bind(R.id.function_show)
        RecyclerView mFunctionContainer;
        @Bind(R.id.banner_show)
        AutoScrollViewPager mBannerShow;
        @Bind(R.id.circle_page_indicator)
        CirclePageIndicator mCirclePageIndicator;
        @Bind(R.id.added_car_show)
        RecyclerView mAddedCarShow;
        @Bind(R.id.weather_detail)
        TextView mWeatherDetail;
        @Bind(R.id.weather)
        ImageView mWeatherImg;
        /**
         * The view must be the inflated index_header layout, because the binder requires every
         * bound id to be present.
         */
        public ViewHolder(Fragment fragment, View view) {
            ButterKnife.bind(this, view);
            this.fragment = fragment;
        }
    }

    /**
     * Created in initViews; onRefresh, showAddedCars, showWeather and showBanners read header
     * views through it.
     */
    private ViewHolder holder;

    /**
     * Reloads the index data for the current city; also serves as the swipe-refresh callback.
     */
    @Override
    public void onRefresh() {
        presenter.loadIndex(city);
        // Cars are requested with the signed-in user's id, or an empty id when nobody is signed
        // in, together with the device id; getUserInfo is called once for the null test and again
        // to read the id.
        String uid = UserService.getUserInfo(getContext()) == null ? "" : UserService.getUserInfo(getContext()).getId();
        presenter.loadCars(uid, DeviceIdStore.getDeviceId(getContext()));
        // The weather screen's city follows the current city, so a later weather tap opens weather
        // for it.
        holder.setWeatherCity(city);
    }

    @Override
    public void setPresenter(IndexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showIndexResult(IndexResult indexResult) {
        showWeather(indexResult);
        newsAdapter.setNewData(indexResult.getNews());
        showBanners(indexResult);
        EventBus.getDefault().post(new AdsEvent(indexResult.getAds()));
        hideRefreshing();
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(getContext(), msg);
        }
    }

    @Override
    public void showAddedCars(List<AddedCar> addedCars) {
        // Rebuilds the strip data: element 0 is always the add-car card, and a non-empty list adds
        // a second wrap with all cars. For example, three cars become [add card, cars wrap], and
        // the cars get indexes 1, 2 and 3 in list order.
        List<CarWrap> carWraps = new ArrayList<>();
        carWraps.add(new CarWrap(true, new ArrayList<AddedCar>()));
        if (!FieldValidator.isEmpty(addedCars)) {
            int i = 1;
            for (AddedCar car : addedCars) {
                // Indexes start at 1 and are written into the given car objects themselves.
                car.setIndex(i++);
            }
            carWraps.add(new CarWrap(false, addedCars));
        }
        this.carWraps = carWraps;
        addedCarAdapter.setData(carWraps);
        // The scroll waits 500 ms so the adapter can lay out its children. With more than one
        // child the strip moves to the car card, and setCardAlpha(1) sets the alphas for that
        // position; with only the add card nothing moves.
        holder.mAddedCarShow.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (holder.mAddedCarShow.getChildCount() > 1) {
                    holder.mAddedCarShow.scrollToPosition(1);
                    setCardAlpha(1);
                }

            }
        }, 500);
    }

    @Override
    public void onLoadError(String msg) {
        showMessage(msg);
        hideRefreshing();
    }

    /**
     * Stores the city and starts a visible reload for it; both location callbacks end here.
     */
    public void setCity(String city) {
        this.city = city;
        showRefreshing();
        onRefresh();
    }

    @Override
    protected void initViews() {
        // Without an attached activity there is no context to inflate with, so the whole setup is
        // skipped.
        if (!isAdded()) {
            return;
        }
        carWraps = new ArrayList<>();
        mNewsShow.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is inflated against the news list without attaching it, then handed both to
        // the ViewHolder and, in setupNewsList, to the news adapter.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.index_header, mNewsShow, false);
        holder = new ViewHolder(this, headerView);
        // holder must exist before these calls: initFunctionGrid and initAddedCars read its views,
        // and setupNewsList and initAddedCars create newsAdapter and addedCarAdapter, which the
        // presenter callbacks use.
        initMoreFunctionPopup();
        setupNewsList(headerView);
        initFunctionGrid();
        initAddedCars();

        mSwipeRefresh.setColorSchemeResources(R.color.blue);
        mSwipeRefresh.setOnRefreshListener(this);
        // The first visible refresh and the location request are handed to Navigator.runOnHandler
        // with a new Handler instead of running inline in initViews.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                showRefreshing();
                onRefresh();
                locateCity();
            }
        };
        Navigator.runOnHandler(getActivity(), handler, r);
    }

    protected void locateCity() {
        // On success the city label and field are set, the helper is stopped and setCity reloads.
        // On error the previous city is kept when there is one, otherwise a fixed default city is
        // used, and a fixed failure message is shown. The helper is also given to the hosting
        // BaseActivity as its location provider, so the host must be a BaseActivity.
        locator = new LocationHelper(getActivity(), new LocationCallback<LocationInfo>() {
            @Override
            public void onLocated(LocationInfo locationInfo) {
                city = locationInfo.getCity();
                cityName.setText(city);
                locator.stop();
                setCity(locationInfo.getCity());
            }

            @Override
            public void onError(Error e) {
                if (TextUtils.isEmpty(city)) {
                    setCity("南京");
                } else {
                    setCity(city);
                }
                showMessage("定位失败");
            }
        }, false);
        ((BaseActivity) getActivity()).setLocationProvider(locator);
    }

    public void showRefreshing() {
        mSwipeRefresh.setRefreshing(true);
    }

    public void hideRefreshing() {
        // Unlike showRefreshing, this tolerates mSwipeRefresh being null.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @OnClick({R.id.more_function_container, R.id.rl_left})
    public void moreFunction(View view) {
        // Taps to open the popup are ignored while the icon is still rotating or the popup is
        // already showing. Each open turns the icon 45 degrees from its current angle and each
        // dismissal turns it another 45, so one open-and-close cycle adds 90 degrees.
        switch (view.getId()) {
            case R.id.more_function_container:
                if ((rotateAnimator != null && rotateAnimator.isRunning()) || moreFunctionPopup.isShowing()) {
                    return;
                }
                rotateAnimator = ObjectAnimator.ofFloat(mMoreFunction, "rotation", mMoreFunction.getRotation(), mMoreFunction.getRotation() + 45);
                moreFunctionPopup.setAnimator(rotateAnimator);
                rotateAnimator.start();
                // The popup appears below mAnchor, centered horizontally, with no offset.
                moreFunctionPopup.showOnAnchor(mAnchor, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER, 0, 0);
                break;
            case R.id.rl_left:
                EventTracker.track(getActivity(), EventIds.CLICK_CITY_PICKER);
                // Request code 1: an OK result carries the chosen city under "city" and triggers a
                // reload in onActivityResult.
                startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 1);
                break;
        }
    }

    private void setupNewsList(View header) {
        // A footer tap switches MainActivity's bottom tab to rb_2, so the cast requires the host
        // to be MainActivity.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.index_footer, mNewsShow, false);
        // Created with null data; showIndexResult fills it with setNewData.
        newsAdapter = new NewsListAdapter(null);
        newsAdapter.addHeaderView(header);
        newsAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).checkBottomTab(R.id.rb_2);
            }
        });
        footerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keep the parent from intercepting touches while pressed.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Let the parent intercept touches again.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the tap to the footer's click listener.
                return false;
            }
        });
        // The tapped position is used as the index into newsAdapter.getData() to pick the NewsInfo.
        ViewClickObservables.itemClicks(mNewsShow).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                NewsInfo newsInfo = newsAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("news", newsInfo);
                Navigator.start(intent, getContext(), NewsWebViewActivity.class);
            }
        });
        mNewsShow.setAdapter(newsAdapter);
        DividerUtils.addDivider(mNewsShow, ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
    }

    private void showWeather(IndexResult indexResult) {
        // The result must carry a weather object. An empty weather description shows a fixed
        // no-data text; otherwise city, temperature, description and the car-wash field are joined
        // by single spaces.
        Weather weather = indexResult.getWeather();
        if (TextUtils.isEmpty(weather.getWeather())) {
            holder.mWeatherDetail.setText("暂无天气信息");
        } else {
            String weatherText = String.format("%s %s %s %s", weather.getCity(), weather.getTemperature(), weather.getWeather(), weather.getWashCar());
            holder.mWeatherDetail.setText(weatherText);
        }
    }

    private void showBanners(IndexResult indexResult) {
        // The first result builds the adapter, links the circle indicator to the pager and starts
        // auto-scrolling every 4000 ms. Later results only replace the banner list, so the pager
        // and the indicator are linked once.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(getContext(), indexResult.getBanners());
            holder.mBannerShow.setAdapter(bannerAdapter);
            holder.mCirclePageIndicator.setViewPager(holder.mBannerShow);
            holder.mBannerShow.setInterval(4000);
            holder.mBannerShow.startAutoScroll();
        } else {
            bannerAdapter.setBanners(indexResult.getBanners());
        }

    }

    private void initFunctions() {
        // Eight entries in grid order, and only the first is built with true. Positions 0 to 3
        // have their own actions in initFunctionGrid, and positions 4 to 7 fall to the default
        // case.
        functions = new ArrayList<>();
        functions.add(new Function(R.drawable.icon_query_traffic_violations_100, "违章查询", true));
        functions.add(new Function(R.drawable.icon_high_risk_place_100, "违章高发地", false));
        functions.add(new Function(R.drawable.icon_road_condition_100, "实时路况", false));
        functions.add(new Function(R.drawable.icon_parking_100, "周边停车", false));
        functions.add(new Function(R.drawable.icon_car_insurance, "汽车保险", false));
        functions.add(new Function(R.drawable.icon_high_price_sell_car_100, "高价卖车", false));
        functions.add(new Function(R.drawable.icon_evaluate_car_100, "爱车估价", false));
        functions.add(new Function(R.drawable.icon_query_traffic_violations_100, "车险计算", false));
    }

    private void initMoreFunctionPopup() {
        // Menu actions: add car opens AddCarActivity with request 2, my cars goes through
        // onDeductMarks, and refresh shows the spinner and calls the fragment's onRefresh through
        // IndexFragment.this, because the listener declares its own onRefresh.
        moreFunctionPopup = new MoreFunctionPopup(getContext());
        moreFunctionPopup.setListener(new MoreFunctionPopup.MenuActionListener() {
            @Override
            public void onAddCar() {
                EventTracker.track(getActivity(), EventIds.MENU_ADD_CAR);
                startActivityForResult(new Intent(getActivity(), AddCarActivity.class), 2);
            }

            @Override
            public void onDeductMarks() {
                EventTracker.track(getActivity(), EventIds.MENU_MY_CAR);
                // Without a user this starts login (22222); that result then opens
                // MyCarEditActivity (122).
                if (UserService.getUserInfo(getActivity()) == null) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 22222);
                } else {
                    startActivityForResult(new Intent(getActivity(), MyCarEditActivity.class), 122);
                }
            }

            @Override
            public void onRefresh() {
                showRefreshing();
                IndexFragment.this.onRefresh();
            }
        });
        moreFunctionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal starts a new 45 degree rotation from the current angle, hands the
                // animator to the popup, then calls onPopupDismissed.
                rotateAnimator = ObjectAnimator.ofFloat(mMoreFunction, "rotation", mMoreFunction.getRotation(), mMoreFunction.getRotation() + 45);
                moreFunctionPopup.setAnimator(rotateAnimator);
                rotateAnimator.start();
                onPopupDismissed();
            }
        });
    }

    private void initFunctionGrid() {
        // Four columns, so the eight functions form two rows; a spacing of 20 is passed to
        // SpaceItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        holder.mFunctionContainer.setLayoutManager(gridLayoutManager);
        holder.mFunctionContainer.addItemDecoration(new SpaceItemDecoration(20));
        FunctionAdapter adapter = new FunctionAdapter(functions);
        holder.mFunctionContainer.setAdapter(adapter);
        holder.mFunctionContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 needs a signed-in user: without one, login opens with request 2222,
                // and its OK result resumes in checkCarAndOpenQuery. Positions 1 to 3 open the
                // same ParkingInfoActivity with a different "info" mode string and expect no
                // result.
                switch (position) {
                    case 0:
                        if (UserService.getUserInfo(getActivity()) == null) {
                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 2222);
                        } else {
                            checkCarAndOpenQuery();
                        }
                        break;
                    case 1:
                        Intent intent_weifagaofadi = new Intent(getActivity(), ParkingInfoActivity.class);
                        intent_weifagaofadi.putExtra("info", "WZ");
                        getActivity().startActivity(intent_weifagaofadi);
                        break;
                    case 2:
                        Intent road = new Intent(getActivity(), ParkingInfoActivity.class);
                        road.putExtra("info", "ROAD");
                        getActivity().startActivity(road);
                        break;
                    case 3:
                        Intent parking = new Intent(getActivity(), ParkingInfoActivity.class);
                        parking.putExtra("info", "PARKING");
                        getActivity().startActivity(parking);
                        break;
                    default:
                        Navigator.start(getActivity(), ComingSoonActivity.class);
                        break;
                }
            }
        });

    }

    /**
     * Picks the query target from the strip's item count, which is 1 with only the add card and 2
     * once a car wrap exists. No cars opens add car (request 2), one car opens the query screen
     * for that car (request 22), and two or more open the car list (request 222). A null adapter
     * or a null car group does nothing.
     */
    private void checkCarAndOpenQuery() {
        if (addedCarAdapter != null) {
            if (addedCarAdapter.getItemCount() == 1) {
                startActivityForResult(new Intent(getActivity(), AddCarActivity.class), 2);
            }
            if (addedCarAdapter.getItemCount() == 2) {
                if (addedCarAdapter.getCars() == null) {
                    return;
                }
                if (addedCarAdapter.getCars().getCount() == 1) {
                    Intent intent = new Intent(getActivity(), WZQueryActivity.class);
                    intent.putExtra("info", (AddedCar) addedCarAdapter.getCars().getItem(0));
                    startActivityForResult(intent, 22);
                } else if (addedCarAdapter.getCars().getCount() >= 2) {
                    startActivityForResult(new Intent(getActivity(), MyCarActivity.class), 222);
                }
            }
        }
    }

    private void initAddedCars() {
        addedCarLayoutManager = new LinearLayoutManager(getContext());
        addedCarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mAddedCarShow.setLayoutManager(addedCarLayoutManager);
        List<CarWrap> carWraps = new ArrayList<>();
        // Starts with only the add card, so the strip can show it before any cars load.
        carWraps.add(new CarWrap(true, null));
        addedCarAdapter = new AddedCarAdapter(carWraps);
        addedCarAdapter.setAddCarListener(new AddedCarAdapter.AddCarListener() {
            @Override
            public void onShowAddCard() {
                // Returns to the add card and applies the position-0 alphas.
                holder.mAddedCarShow.scrollToPosition(0);
                setCardAlpha(0);

            }

            @Override
            public void onAddCar() {
                startActivityForResult(new Intent(getActivity(), AddCarActivity.class), 2);
            }
        });
        holder.mAddedCarShow.setAdapter(addedCarAdapter);
        addedCarAdapter.setCarClickListener(new AddedCarAdapter.CarClickListener() {
            @Override
            public void onEditCar(int index) {
                // index selects within the car group returned by getCars, not a strip position.
                AddedCar car = (AddedCar) addedCarAdapter.getCars().getItem(index);
                Intent intent = new Intent(getActivity(), EditCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("car", car);
                intent.putExtras(bundle);
                startActivityForResult(intent, 22);
            }

            @Override
            public void onQueryCar(Object item) {
                // Items that are not AddedCar are ignored.
                if (item instanceof AddedCar) {
                    AddedCar car = (AddedCar) item;
                    Intent intent = new Intent(getActivity(), WZQueryActivity.class);
                    intent.putExtra("info", car);
                    startActivityForResult(intent, 22);
                }
            }
        });
        CarCardDecoration carCardDecoration = new CarCardDecoration(getContext());
        holder.mAddedCarShow.addItemDecoration(carCardDecoration);
        // LinearSnapHelper settles the strip on the card nearest the center after a scroll or
        // fling.
        new LinearSnapHelper().attachToRecyclerView(holder.mAddedCarShow);
        holder.mAddedCarShow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the strip is dragged, the news list and its parents are told not to
                // intercept, so a horizontal drag is not taken as a vertical scroll or a
                // pull-to-refresh; up or cancel releases this. Returning false leaves the strip's
                // own scrolling intact.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mNewsShow.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mNewsShow.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mNewsShow.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        // 28 and 316 dp in pixels, truncated to whole pixels. At density 2 that gives 56 and 632.
        final float anchor = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        final float center = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316, getResources().getDisplayMetrics());
        holder.mAddedCarShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the add card and position 1 the car wrap; either can be off
                // screen, and then it is null.
                View view = addedCarLayoutManager.findViewByPosition(0);
                View carView = addedCarLayoutManager.findViewByPosition(1);

                // Cross-fade the add card and the car card by the first card's horizontal offset.
                if (view != null) {
                    // When the add card's left edge sits at anchor, alpha is 1 and the car card
                    // gets 0.5; one center width further left it is 0.5 and the car card gets 1.
                    // At density 2, left 56 gives 1.0 and left -576 gives 0.5, and the add icon
                    // always gets 1 minus alpha.
                    float alpha = 0.5f + 0.5f * (1 + (view.getLeft() - anchor) / center);
                    view.findViewById(R.id.container).setAlpha(alpha);
                    view.findViewById(R.id.add_icon).setAlpha(1 - alpha);
                    if (carView != null) {
                        carView.setAlpha(1.5f - alpha);
                    }
                }
            }
        });
    }

    /**
     * Sets fixed alphas for a resting position. Position 0 sets add_icon to 0, container to 1 and
     * the car card to 0.5. Position 1 sets both add-card parts to 0.5 and the car card to 1. Any
     * other value sets add_icon to 0, container to 1 and the car card to 1. Cards that are not
     * laid out are skipped.
     */
    private void setCardAlpha(int position) {
        float cardViewAlpha = 0;
        float carViewAlpha = 0.5f;
        float addIconAlpha = 1;
        View cardView = addedCarLayoutManager.findViewByPosition(0);
        View carView = addedCarLayoutManager.findViewByPosition(1);
        switch (position) {
            case 0:
                break;
            case 1:
                cardViewAlpha = 0.5f;
                carViewAlpha = 1;
                addIconAlpha = 0.5f;
                break;
            default:
                carViewAlpha = 1;
                break;
        }
        if (cardView != null) {
            cardView.findViewById(R.id.add_icon).setAlpha(cardViewAlpha);
            cardView.findViewById(R.id.container).setAlpha(addIconAlpha);
        }
        if (carView != null) {
            carView.setAlpha(carViewAlpha);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the superclass tears down the view.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads only when MainActivity's exit-confirmed flag is set, and
        // the flag is cleared afterwards, so each set flag causes one reload.
        if (!hidden && ((MainActivity) getActivity()).getExitConfirmed()) {
            showRefreshing();
            onRefresh();
            ((MainActivity) getActivity()).setExitConfirmed(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Codes 1 (city picker) and 11 (weather) change the city and
        // reload; 2, 122, 222 and 22 come from car screens and only reload; 2222 and 22222 finish
        // the login detours by resuming the car query or by opening the car editor.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 11:
                    // For an OK result, data and its extras must be present.
                    String city = data.getExtras().getString("city");
                    cityName.setText(city);
                    this.city = city;
                    showRefreshing();
                    onRefresh();
                    break;
                case 2:
                case 122:
                case 222:
                case 22:
                    showRefreshing();
                    onRefresh();
                    break;
                case 2222:
                    checkCarAndOpenQuery();
                    break;
                case 22222:
                    startActivityForResult(new Intent(getActivity(), MyCarEditActivity.class), 122);
                    break;
            }
        }
    }
}
