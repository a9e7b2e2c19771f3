package com.syratix.wzcx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the app's fragments: binds the views of the inflated layout, then runs initViews and
 * bindEvents.
 */
public class BaseFragment extends Fragment {
    private final PublishSubject<Void> viewDestroyed = PublishSubject.create();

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
     * Ends a stream when this fragment's view goes.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeUntil(viewDestroyed);
            }
        };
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
        viewDestroyed.onNext(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
