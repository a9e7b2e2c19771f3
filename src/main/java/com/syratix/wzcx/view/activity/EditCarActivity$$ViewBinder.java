/*
 * Extends the add-car binder. The parent first binds every field the edit screen inherits, then
 * btn_bottom is bound into btnBottom. unbind clears the parent's fields and this one.
 */
package com.syratix.wzcx.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;

public class EditCarActivity$$ViewBinder<T extends EditCarActivity> extends AddCarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom'");
        target.btnBottom = finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.btnBottom = null;
    }
}
