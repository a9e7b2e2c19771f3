/*
 * Gives every screen a common shell: setContentView either nests the screen's layout under a
 * toolbar with a centred title or uses it bare, then binds views and calls the setup hooks. The
 * config is read once there, so the back arrow and the edge-swipe close depend on what a subclass
 * returns at that moment. It also turns a camera or gallery reply into a Bitmap for
 * onHeadImageLoaded, and stops the given location provider on destroy.
 */
package com.syratix.wzcx.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syratix.wzcx.R;
import com.syratix.wzcx.location.baidu.LocationHelper;
import com.syratix.wzcx.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's screens. setContentView puts the layout under the shared title bar (unless
 * {@link #shouldShowTitleBar()} says no), binds its views and then runs the hooks in this order:
 * initViews, onInitViews, loadIntentData, init.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell a camera reply from a gallery reply; a
     * subclass reusing either value would get its result handled as an image.
     */
    private static final int REQUEST_TAKE_PHOTO = 3001;
    private static final int REQUEST_PICK_IMAGE = 3002;

    /**
     * Both flags are false until setContentView replaces this with getActivityConfig(), so swipe
     * back is off before the layout is set.
     */
    private BaseActivityConfig config = new BaseActivityConfig();
    /**
     * Stays null on screens without the title bar, hence the check in onTitleChanged.
     */
    private TextView titleView;
    private LocationHelper locationProvider;
    private float downX;

    /**
     * What a screen changes of the title bar and of the back gesture.
     */
    public static class BaseActivityConfig {
        private boolean showBackButton;
        private boolean canSwipeBack;

        public BaseActivityConfig setShowBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public BaseActivityConfig setCanSwipeBack(boolean canSwipeBack) {
            this.canSwipeBack = canSwipeBack;
            return this;
        }
    }

    protected BaseActivityConfig getActivityConfig() {
        return new BaseActivityConfig();
    }

    protected boolean shouldShowTitleBar() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return config.canSwipeBack;
    }

    @Override
    public void setContentView(int layoutResID) {
        config = getActivityConfig();
        if (shouldShowTitleBar()) {
            super.setContentView(R.layout.activity_base);
            // The screen's own layout goes into the shell's base_content container, so
            // findViewById finds its views alongside the toolbar.
            getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The action bar's own title is turned off because the text is shown in toolbar_title
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(config.showBackButton);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            titleView = (TextView) findViewById(R.id.toolbar_title);
            titleView.setText(getTitle());
        } else {
            super.setContentView(layoutResID);
        }
        // Binding runs after the content is in place and before the hooks, so each hook can use
        // bound views.
        ButterKnife.bind(this);
        initViews();
        onInitViews();
        loadIntentData();
        init();
    }

    protected void initViews() {
    }

    protected void onInitViews() {
    }

    protected void loadIntentData() {
    }

    protected void init() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Starts the location provider; it is stopped with the screen.
     */
    public void setLocationProvider(LocationHelper locationProvider) {
        this.locationProvider = locationProvider;
        // onDestroy stops only the provider last passed in here.
        locationProvider.start();
    }

    protected void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    protected void pickFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
    }

    /**
     * Receives the image that {@link #takePhoto()} or {@link #pickFromGallery()} brought back.
     */
    public void onHeadImageLoaded(Bitmap bitmap) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply ends here without calling onHeadImageLoaded.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO && data.getExtras() != null) {
            // The camera app puts a small thumbnail Bitmap in the data extra when no output file
            // was asked for.
            onHeadImageLoaded((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_PICK_IMAGE && data.getData() != null) {
            // The stream is closed by try-with-resources; decodeStream yields null for data it
            // cannot decode, so onHeadImageLoaded may get null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                onHeadImageLoaded(BitmapFactory.decodeStream(in));
            } catch (IOException | SecurityException e) {
                // A read error or a denied URI permission shows a toast and delivers no image.
                ToastUtil.show(this, "图片读取失败");
            }
        }
    }

    /**
     * With swipe back on, a swipe from the left edge over a third of the screen closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnabled()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    && downX < getResources().getDisplayMetrics().density * 24
                    && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
                // Example: at density 2 the edge is 48 px and on a 1080 px wide window the swipe
                // must exceed 360 px; down at 30 and up at 400 moves 370, so the screen closes.
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        if (locationProvider != null) {
            locationProvider.stop();
        }
        super.onDestroy();
    }
}
