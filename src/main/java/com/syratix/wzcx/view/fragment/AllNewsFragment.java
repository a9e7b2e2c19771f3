/*
 * Shows a swipe-refreshable, paged list of news items of the content type given by the "type"
 * argument. Loading goes through a presenter, which calls back into showNews, appendNews or
 * showError. A running count of loaded items tells the presenter where the next page starts. The
 * adapter's data is stored as a Bundle inside the fragment arguments, so a recreated view can
 * refill the list without reloading. Tapping an item opens NewsWebViewActivity with that item.
 */
package com.syratix.wzcx.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syratix.wzcx.R;
import com.syratix.wzcx.contract.NewsContract;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.util.Navigator;
import com.syratix.wzcx.util.ToastUtil;
import com.syratix.wzcx.util.DividerUtils;
import com.syratix.wzcx.util.rx.ViewClickObservables;
import com.syratix.wzcx.view.activity.NewsWebViewActivity;
import com.syratix.wzcx.view.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AllNewsFragment extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener, NewsContract.NewsView {

	@Bind(R.id.all_news_show)
	RecyclerView mAllNewsShow;
	@Bind(R.id.swipe_refresh)
	SwipeRefreshLayout mSwipeRefresh;

	private NewsListAdapter adapter;

	/**
	 * Number of items currently in the list. It is reset by showNews and grown by appendNews, and
	 * loadMore uses it to ask for the next page.
	 */
	private int loadedCount;
	private boolean firstLoad = true;
	private int contentType;

	private NewsContract.NewsPresenter presenter;
	private Bundle savedState;

	// Keeps the loaded list in the fragment arguments so it survives view recreation.
	private void saveViewState() {
		// With no view there is nothing new to capture, so the last built state (if any) is
		// written again.
		if (getView() != null) {
			savedState = buildViewState();
		}

		if (savedState != null)
			getArguments().putBundle("internalSavedViewState8954201239547", savedState);
	}

	/**
	 * Returns true only if a state Bundle is stored under the key, after putting its list back
	 * into the adapter. onActivityCreated skips loadInitialData in that case.
	 */
	private boolean restoreViewState() {
		savedState = getArguments().getBundle("internalSavedViewState8954201239547");
		boolean success = false;
		if (savedState != null){
			applySavedState();
			success = true;
		}

		return success;
	}

	private void applySavedState() {
		if (savedState != null){
			restoreNewsInfos(savedState);
		}
	}

	private Bundle buildViewState(){
		Bundle b = new Bundle();
		saveNewsInfos(b);
		return b;
	}

	protected void saveNewsInfos(Bundle state){
		// The cast needs the adapter's list to really be an ArrayList. Its NewsInfo items go into
		// the Bundle as Parcelables.
		state.putParcelableArrayList("newsInfos", (ArrayList<? extends Parcelable>) adapter.getData());
	}

	protected void restoreNewsInfos(Bundle state){
		if (state != null){
			List<NewsInfo> infos = state.getParcelableArrayList("newsInfos");
			adapter.setNewData(infos);
		}
	}

	@Override public void setPresenter(NewsContract.NewsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void showMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			ToastUtil.show(getContext(), message);
		}
	}

	public void showRefreshing() {
		mSwipeRefresh.setRefreshing(true);
	}

	public void hideRefreshing() {
		// Unlike showRefreshing, this allows for the view having been unbound, since presenter
		// callbacks can arrive after it is gone.
		if (mSwipeRefresh != null) {
			mSwipeRefresh.setRefreshing(false);
		}
	}

	@Override public void showNews(List<NewsInfo> news) {
		adapter.setNewData(news);
		hideRefreshing();
		// For example, a first page of 20 items sets the count to 20, so the next load-more asks
		// from position 21.
		loadedCount = news.size();
	}

	@Override public void showError(String message) {
		showMessage(message);
		hideRefreshing();
	}

	@Override
	public void appendNews(List<NewsInfo> news) {
		adapter.addData(news);
		// For example, 20 already loaded plus 20 appended gives 40, and the next request starts at
		// 41.
		loadedCount += news.size();
	}

	@Override public void onRefresh() {
		presenter.loadNews(contentType);
	}

	@Override protected void initViews() {
		adapter = new NewsListAdapter(null);
		// Turns on load-more with a page size of 20. When the user scrolls to the end, the
		// listener below fires.
		adapter.openLoadMore(20);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				presenter.loadMore(contentType, loadedCount + 1);
			}
		});
		mAllNewsShow.setLayoutManager(new LinearLayoutManager(getContext()));
		mAllNewsShow.setAdapter(adapter);
		mSwipeRefresh.setColorSchemeResources(R.color.blue);
		mSwipeRefresh.setOnRefreshListener(this);
		ViewClickObservables.itemClicks(mAllNewsShow).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer integer) {
				// The clicked position indexes straight into the adapter's data list.
				NewsInfo info = adapter.getData().get(integer);
				Intent intent = new Intent();
				intent.putExtra("news", info);
				Navigator.start(intent,getContext(), NewsWebViewActivity.class);
			}
		});
		DividerUtils.addDivider(mAllNewsShow, ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
	}

	protected void loadInitialData() {
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A saved list takes precedence, and loadInitialData runs only when nothing was restored.
		if (!restoreViewState()){
			loadInitialData();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_news, container, false);
		return view;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		saveViewState();
		// The list is saved before the presenter is detached.
		presenter.detach();
	}

	@Override public void onResume() {
		super.onResume();
		// firstLoad is set only on a new instance, so the spinner and the first refresh happen
		// once per instance, not on every resume.
		if (firstLoad){
			showRefreshing();
			onRefresh();
			firstLoad = false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveViewState();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before onCreate. The type defaults to 0, and the same Bundle later
		// holds the saved list.
		contentType = getArguments().getInt("type",0);
	}
}
