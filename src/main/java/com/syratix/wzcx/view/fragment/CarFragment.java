/*
 * Builds a car-browsing screen from fixed, in-code data. A header containing three grids is
 * inflated and bound through ViewHolder, then added to the brand list. Adapters are filled for
 * each grid, for the brand list, for the side-bar letters and for a drawer list. Tapping a brand
 * grid item opens that drawer. initViews must run after the views are bound, because every step
 * uses the bound fields.
 */
package com.syratix.wzcx.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseFragment;
import com.syratix.wzcx.bean.CarPriceInfo;
import com.syratix.wzcx.bean.CarTypeHeadInfo;
import com.syratix.wzcx.bean.LetterModel;
import com.syratix.wzcx.view.adapter.CarBrandAdapter;
import com.syratix.wzcx.view.adapter.CarPicBrandAdapter;
import com.syratix.wzcx.view.adapter.CarTypeAdapter;
import com.syratix.wzcx.view.adapter.CarTypePriceAdapter;
import com.syratix.wzcx.widget.SideBar;
import com.syratix.wzcx.widget.WrapHeightGridView;

import java.util.ArrayList;

public class CarFragment extends BaseFragment {
	@Bind(R.id.car)
	ListView car;


	@Bind(R.id.sideBar)
	SideBar sideBar;
	@Bind(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	@Bind(R.id.re)
	ListView re;


	CarPicBrandAdapter picBrandAdapter;
	CarBrandAdapter brandAdapter;
	CarTypeAdapter typeAdapter;
	CarTypePriceAdapter priceAdapter;

	ArrayList<CarTypeHeadInfo> typeHeadInfos;
	ArrayList<CarPriceInfo> priceInfos;


	ViewHolder holder;

	@Override
	protected void initViews() {
		// The header is inflated with no parent and only gets one when added to the list as a
		// header.
		View headView = LayoutInflater.from(getActivity())
				.inflate(R.layout.fragment_car_head, null);
		// The holder binds the header's grids now, because initAdapters reads them right after.
		holder = new ViewHolder(headView);
		car.addHeaderView(headView);
		initAdapters();
		setupBrandClicks();
	}

	private void initAdapters() {
		typeHeadInfos = new ArrayList<>();
		String[] headtitles = {"销量排行","新车上市","最新降价","练车好手"};
		for (int i = 0; i < headtitles.length; i++) {
			CarTypeHeadInfo headInfo = new CarTypeHeadInfo();
			headInfo.setText(headtitles[i]);
			typeHeadInfos.add(headInfo);
		}
		typeAdapter  = new CarTypeAdapter(getActivity(),typeHeadInfos);
		holder.headTitle.setAdapter(typeAdapter);

		String[] prices = {"0-5万","5-8万","8-12万","12-18万","小型车","紧凑型","中型车","SUV"};
		priceInfos = new ArrayList<>();
		for (int i = 0; i < prices.length ; i++) {
			CarPriceInfo carPriceInfo = new CarPriceInfo();
			carPriceInfo.setPrice(prices[i]);
			priceInfos.add(carPriceInfo);
		}
		priceAdapter = new CarTypePriceAdapter(getActivity(),priceInfos);
		holder.carPriceType.setAdapter(priceAdapter);

		// priceInfos is replaced here, so the field ends up referring to this second list. The
		// loop bound of 8 equals prices.length, so every label is copied.
		priceInfos = new ArrayList<>();
		for (int i = 0; i < 8 ; i++) {
			CarPriceInfo carPriceInfo = new CarPriceInfo();
			carPriceInfo.setPrice(prices[i]);
			priceInfos.add(carPriceInfo);
		}
		picBrandAdapter = new CarPicBrandAdapter(getActivity(),priceInfos);
		holder.carBrandType.setAdapter(picBrandAdapter);


		ArrayList<LetterModel> mLetters = new ArrayList<>();
		// The side bar gets 22 entries, each with num "1".
		for (int i = 0; i < 22; i++) {
			LetterModel model  = new LetterModel();
			model.setNum("1");
			mLetters.add(model);
		}
		sideBar.setmLetters(mLetters);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s, int num) {

			}
		});
		ArrayList<String> mDatas = new ArrayList<>();
		mDatas.add("宝马");
		mDatas.add("奥迪");
		brandAdapter = new CarBrandAdapter(mDatas, getActivity());
		car.setAdapter(brandAdapter);
		brandAdapter.notifyDataSetChanged();
		// One adapter backs both the brand list and the drawer list, so data changes show in both.
		re.setAdapter(brandAdapter);
	}

	void setupBrandClicks() {
		holder.carBrandType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The drawer is unlocked before it is opened, whichever brand item is clicked.
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				mDrawerLayout.openDrawer(re);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_car, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	static class ViewHolder {
		@Bind(R.id.head_title)
		WrapHeightGridView headTitle;
		@Bind(R.id.car_price_type)
		WrapHeightGridView carPriceType;
		@Bind(R.id.car_brand_type)
		WrapHeightGridView carBrandType;

		ViewHolder(View view) {
			// The holder's fields are filled from the header view through its ViewHolder binder.
			ButterKnife.bind(this, view);
		}

	}
}
