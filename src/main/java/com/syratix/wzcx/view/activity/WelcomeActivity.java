/*
 * Full-screen splash screen that, once BaseActivity calls init(), waits two seconds on an RxJava
 * timer, then opens MainActivity and finishes itself. The pending timer is kept in delay so that
 * onDestroy can cancel it. The back key is swallowed, so the splash can only end through the
 * timer.
 */
package com.syratix.wzcx.view.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.util.EventIds;
import com.syratix.wzcx.util.Navigator;
import com.syratix.wzcx.funct.EventTracker;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {
    /**
     * Handle of the two-second timer. It is set in startMainWithDelay and unsubscribed in
     * onDestroy.
     */
    private Subscription delay;

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    /**
     * Left empty so that Back does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        super.init();
        startMainWithDelay();
    }


    private void startMainWithDelay() {
        // Emits once and completes two seconds later, then opens the main screen
        delay = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).delay(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                // Runs once on the main thread, after the single emission and the two-second
                // delay. finish() keeps the splash out of the back stack.
                Navigator.start(WelcomeActivity.this, MainActivity.class);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
        // Recorded as soon as the timer is subscribed, not when it fires.
        EventTracker.track(this, EventIds.WELCOME);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so that MainActivity is not started after this screen is gone.
        delay.unsubscribe();
        super.onDestroy();
    }
}
