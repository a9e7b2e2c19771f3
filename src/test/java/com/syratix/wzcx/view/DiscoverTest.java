/*
 * Robolectric tests of the discover tab of MainActivity and the screens it leads to: sharing the
 * app, the update offer with its download and install, the manual update check, the help and
 * agreement pages, the feedback checks and the coming-soon screen. Each test gets a fresh
 * MainActivity from discover(), taps views, then inspects what Robolectric records: started
 * intents, dialogs, toasts and system services. The @BeforeClass hook touches TestServer once
 * before any test. Checks that depend on loaded data wait on a condition passed to
 * TestServer.await instead of asserting at once.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.tap;
import static com.syratix.wzcx.Screens.toast;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.view.activity.ComingSoonActivity;
import com.syratix.wzcx.view.activity.FeedBackActivity;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    /**
     * Selects the bottom tab whose radio button is rb_3, then idles so work posted by the tab
     * switch has run before a test looks up the tab's views.
     */
    static MainActivity discover() {
        MainActivity main = Screens.main();
        main.checkBottomTab(R.id.rb_3);
        idle();
        return main;
    }

    @Test
    public void theAppIsSharedThroughTheSystemsShareSheet() {
        MainActivity main = discover();
        tap(main, R.id.ll_recommend);
        // The tap starts a chooser rather than the share intent itself, so the share intent is
        // read back from the chooser's EXTRA_INTENT extra.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("page/share.html"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        final MainActivity main = discover();
        // The update offer appears without any tap once the tab is shown, so the test waits for
        // any alert dialog to exist and then reads its title.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the offer must enqueue exactly one request with the system DownloadManager,
        // whose shadow counts the requests.
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // Querying the shadow returns the enqueued request: its URI column names the APK, and its
        // ID column gives the id that the completion broadcast below must carry.
        android.database.Cursor request = downloads.query(new DownloadManager.Query());
        request.moveToFirst();
        assertTrue(request.getString(request.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/download/wzcx.apk"));
        long id = request.getLong(request.getColumnIndex(DownloadManager.COLUMN_ID));

        // Android 7 and later refuse a file:// address leaving an app that targets SDK 24 or more
        if (main.getApplicationInfo().targetSdkVersion >= android.os.Build.VERSION_CODES.N) {
            // enableDeathOnFileUriExposure is a hidden StrictMode method, so it is reached through
            // reflection and invoked with a null receiver because it is static.
            android.os.StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        }
        // Robolectric's DownloadManager never finishes a download by itself, so the test sends the
        // completion broadcast, using the id read above.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("wzcx.apk"));
    }

    @Test
    public void askedByHandWithNothingNewerItSaysSo() throws Exception {
        // The installed versionCode is raised to 2 before the screen is built, and that is what
        // makes the manual check in this test find nothing newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        MainActivity main = discover();
        tap(main, R.id.ll_update);
        TestServer.await(() -> "已是最新版本".equals(toast()));
        // A null latest dialog shows that neither the automatic offer nor any other alert was
        // opened.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void helpAndTheAgreementOpenTheirPages() {
        MainActivity main = discover();
        tap(main, R.id.ll_help);
        WebViewActivity help = next(main, WebViewActivity.class);
        assertEquals("使用帮助", help.getTitle().toString());
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("page/help.html"));
        tap(main, R.id.ll_user_agreement);
        assertEquals("用户协议", next(main, WebViewActivity.class).getTitle().toString());
    }

    /** A feedback screen with its fields filled, submitted. */
    static FeedBackActivity feedback(String content, String contact) {
        // Each call builds a new FeedBackActivity, so text typed in one case never carries over
        // into the next.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        type(feedback, R.id.comment, content);
        type(feedback, R.id.address, contact);
        // Tapping city_change is what submits the form, as the toasts checked in the feedback test
        // show.
        tap(feedback, R.id.city_change);
        return feedback;
    }

    @Test
    public void feedbackIsCheckedThenSentFromTheDiscoverTab() throws Exception {
        // What tapping ll_contact starts is not inspected; the feedback screens below are built on
        // their own by feedback().
        tap(discover(), R.id.ll_contact);
        // Each case breaks one rule, and each gets its own toast: empty content with a valid phone
        // number, then content with an empty contact, then a contact that is neither a phone
        // number nor an email address.
        feedback("", "13812345678");
        assertEquals("没有填写内容", toast());
        feedback("路况信息不准", "");
        assertEquals("没有填写联系方式", toast());
        assertFalse(feedback("路况信息不准", "wechat-id").isFinishing());
        assertEquals("联系方式只支持手机号或邮箱地址", toast());
        final FeedBackActivity sent = feedback("路况信息不准", "user@example.cn");
        // An email contact passes every check, so the screen sends the feedback and finishes
        // itself once sending succeeds; isFinishing is the condition that is awaited.
        TestServer.await(sent::isFinishing);
        assertEquals("发送成功", toast());
    }

    @Test
    public void comingSoonGoesBack() {
        ComingSoonActivity soon = Robolectric.buildActivity(ComingSoonActivity.class).setup().get();
        // The btn button only has to finish the screen for this test to pass.
        tap(soon, R.id.btn);
        assertTrue(soon.isFinishing());
    }
}
