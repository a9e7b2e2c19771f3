/*
 * Attaches a debouncing click listener to the coming-soon layout's button, which calls the
 * activity's onClick. No fields are stored, so unbind has nothing to clear.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syratix.wzcx.R;

public class ComingSoonActivity$$ViewBinder<T extends ComingSoonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        DebouncingOnClickListener listener;
        // The button is required, so binding fails on a layout that lacks it.
        view = finder.findRequiredView(source, R.id.btn, "method 'onClick'");
        listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        };
        view.setOnClickListener(listener);
    }

    @Override
    public void unbind(T target) {
    }
}
