/*
 * Plays a launcher tap and prints what the app shows instead of asserting it. The launcher
 * activity is looked up through the package manager, not named, so whatever the manifest marks as
 * launcher is what runs. The splash is polled until it starts its next screen, and that screen is
 * built from the very intent the splash sent. Each tab is read only after the data it prints has
 * arrived. The home tab is drawn to a file before the tab changes, because later tabs replace what
 * the decor view shows.
 */
package com.syratix.wzcx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.adapter.NewsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under its host: starts the server replacement, launches the manifest's launcher
 * activity, lets the splash pass, prints what the main screen's tabs show and writes
 * target/main-screen.png. Run with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling url() starts the server replacement and sets wzcx.api before any activity is
        // created, so the app's first requests already reach it.
        System.out.println("server replacement: " + TestServer.url());
        // Limiting the query to the app's own package keeps launcher activities of other installed
        // packages out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; if no activity of the package answers the launcher intent,
        // get(0) throws IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        final Activity splash = Robolectric.buildActivity(splashClass).setup().get();
        // A one-slot array lets the lambda below store the intent, because locals a lambda
        // captures must be effectively final.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in next[0] as soon
        // as one appears rather than asked for again.
        TestServer.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Building from next[0] passes the splash's extras on; the cast fails if the splash opened
        // anything but MainActivity.
        final MainActivity main = (MainActivity) Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        // A space appearing in the weather text is taken as the sign that the forecast has been
        // filled in.
        TestServer.await(() -> ((TextView) main.findViewById(R.id.weather_detail)).getText().toString().contains(" "));

        System.out.println("== 首页 (home)");
        System.out.println("city: " + text(main, R.id.city_name));
        System.out.println("weather: " + text(main, R.id.weather_detail));
        print("functions", (ViewGroup) main.findViewById(R.id.function_show));
        news(main, R.id.news_show);
        // An open ad is closed so it does not cover the home tab in the picture; idling lets the
        // close take effect before drawing.
        if (main.findViewById(R.id.ad_container).getVisibility() == View.VISIBLE) {
            System.out.println("ad shown; closing it");
            main.findViewById(R.id.close).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        save(main, "target/main-screen.png");

        main.checkBottomTab(R.id.rb_2);
        // The news list is only found once its tab has been built, so the null check must come
        // before the adapter's items are counted.
        TestServer.await(() -> main.findViewById(R.id.all_news_show) != null
                && ((RecyclerView) main.findViewById(R.id.all_news_show)).getAdapter().getItemCount() > 0);
        System.out.println("== 资讯 (news)");
        news(main, R.id.all_news_show);

        main.checkBottomTab(R.id.rb_3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== 发现 (discover)");
        // Discover shows either the not-logged-in text or a user name, and whichever is visible is
        // printed.
        System.out.println("login: " + (main.findViewById(R.id.tv_no_login).getVisibility() == View.VISIBLE
                ? text(main, R.id.tv_no_login) : text(main, R.id.tv_user_name)));
        System.out.println("picture of the home tab: target/main-screen.png");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void news(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        for (NewsInfo info : ((NewsListAdapter) list.getAdapter()).getData()) {
            System.out.println("news: " + info.getTitle() + "  " + info.getInputTime());
        }
    }

    /** The texts of each item of a list, one line an item. */
    private static void print(String label, ViewGroup list) {
        // An item prints only if it holds at least one visible TextView; even an empty text adds
        // its two-space separator, and trim removes the outer spaces.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder line = new StringBuilder();
            collect(list.getChildAt(i), line);
            if (line.length() > 0) {
                System.out.println(label + ": " + line.toString().trim());
            }
        }
    }

    private static void collect(View view, StringBuilder line) {
        // A view that is not VISIBLE hides its whole subtree, so nothing below it is read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An EditText is left out although it is a TextView, and a RecyclerView's children are not
        // walked.
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            line.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the w360dp-h640dp-xhdpi qualifiers mean
        // density 2, so a full-screen decor view is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
