package com.syratix.wzcx.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: binds the views of the inflated layout, then runs initViews and
 * bindEvents.
 */
public class BaseFragment extends RxFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
        bindEvents();
    }

    protected void initViews() {
    }

    protected void bindEvents() {
    }

    /**
     * No request of these screens shows a progress indicator, so there is none to hide.
     */
    protected void hideProgress() {
    }

    /**
     * Undoes the dimming of the window that a popup put on it.
     */
    protected void onPopupDismissed() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
