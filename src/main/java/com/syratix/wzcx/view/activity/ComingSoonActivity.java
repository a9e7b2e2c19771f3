/*
 * Shows a placeholder screen whose only button goes back, just like the title bar's back button.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;

public class ComingSoonActivity extends BaseActivity {


    @Override
    protected BaseActivityConfig getActivityConfig() {
        return super.getActivityConfig().setShowBackButton(true);
    }

    @OnClick(R.id.btn)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
        // Binding comes after setContentView because the button must be in the view tree to be
        // found.
        ButterKnife.bind(this);
    }
}
