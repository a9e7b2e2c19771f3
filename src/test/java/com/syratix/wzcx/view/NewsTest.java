/*
 * Robolectric tests of the news tab and the article screen on a 360 by 640 dp screen. The first
 * test opens tab rb_2 of MainActivity and checks its three type tabs. It then pages the list from
 * 20 to 25 items by scrolling to its end, refreshes back to the first 20 and opens an article. The
 * second test builds NewsWebViewActivity from a NewsInfo parsed with Gson. It checks that a liked
 * comment's count goes up once and stays that way after a new comment is added.
 */
package com.syratix.wzcx.view;

import static com.syratix.wzcx.Screens.idle;
import static com.syratix.wzcx.Screens.next;
import static com.syratix.wzcx.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.syratix.wzcx.R;
import com.syratix.wzcx.Screens;
import com.syratix.wzcx.TestServer;
import com.syratix.wzcx.bean.NewsInfo;
import com.syratix.wzcx.view.activity.MainActivity;
import com.syratix.wzcx.view.activity.NewsWebViewActivity;
import com.syratix.wzcx.view.adapter.NewsListAdapter;
import com.syratix.wzcx.view.fragment.AllNewsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @Test
    public void theNewsTabPagesThroughATypesNewsAndOpensAnArticle() throws Exception {
        final MainActivity main = Screens.main();
        main.checkBottomTab(R.id.rb_2);
        // The list view exists only after the tab's fragment has been created, so it is checked
        // for null before its adapter is read.
        TestServer.await(() -> main.findViewById(R.id.all_news_show) != null
                && ((RecyclerView) main.findViewById(R.id.all_news_show)).getAdapter().getItemCount() > 0);
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("用车", ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).getText().toString());
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.all_news_show);
        final NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());

        // Scrolling to index 19, the last of the first 20 items, loads the next page, which adds
        // five items for 25 in all.
        list.scrollToPosition(19);
        TestServer.await(() -> adapter.getData().size() == 25);
        List<NewsInfo> news = adapter.getData();
        assertEquals("年底交通安全提示：雨雪天气谨慎驾驶", news.get(0).getTitle());
        assertEquals("驾驶证换证须知", news.get(20).getTitle());
        // A set of ids shows the second page adds no duplicates: 25 items give 25 distinct ids.
        HashSet<String> ids = new HashSet<>();
        for (NewsInfo info : news) {
            ids.add(info.getId());
        }
        assertEquals(25, ids.size());
        // Scrolling to index 24 and idling leaves the size at 25, so no further page is added
        // here.
        list.scrollToPosition(24);
        idle();
        assertEquals(25, adapter.getData().size());

        // The news tab is fragment 1 of the activity and holds one page per type; only the page
        // whose view owns this list is refreshed.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (page instanceof AllNewsFragment && page.getView() != null && page.getView().findViewById(R.id.all_news_show) == list) {
                ((AllNewsFragment) page).onRefresh();
            }
        }
        // The refresh replaces the data with the first 20 items instead of appending to the 25.
        TestServer.await(() -> adapter.getData().size() == 20);

        list.scrollToPosition(0);
        idle();
        list.getLayoutManager().findViewByPosition(0).performClick();
        NewsWebViewActivity article = next(main, NewsWebViewActivity.class);
        assertEquals("年底交通安全提示：雨雪天气谨慎驾驶", article.getTitle().toString());
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("page/news101.html"));
    }

    @Test
    public void anArticlesCommentIsLikedOnceAndANewCommentIsShown() throws Exception {
        // Only id, title and url are set, and the url is relative.
        NewsInfo info = new com.google.gson.Gson().fromJson("{\"id\":\"101\",\"title\":\"t\",\"url\":\"page/news101.html\"}", NewsInfo.class);
        final NewsWebViewActivity article = org.robolectric.Robolectric.buildActivity(NewsWebViewActivity.class,
                new android.content.Intent().putExtra("news", info)).setup().get();
        final RecyclerView comments = (RecyclerView) article.findViewById(R.id.comment_list);
        TestServer.await(() -> comments.getChildCount() == 1);
        TextView favour = (TextView) comments.getChildAt(0).findViewById(R.id.tv_favour_count);
        int likes = Integer.parseInt(favour.getText().toString());
        // A like raises the count by one and disables the view, so the same comment cannot be
        // liked a second time.
        favour.performClick();
        assertEquals(String.valueOf(likes + 1), favour.getText().toString());
        assertFalse(favour.isEnabled());

        type(article, R.id.et_comment, "收到，注意安全");
        article.findViewById(R.id.btn_send).performClick();
        TestServer.await(() -> comments.getAdapter().getItemCount() == 2);
        // Running the looper 100 ms longer lets the list rebind after the new comment. Row 0 must
        // still show the raised count and stay disabled, and row 1 must hold the sent text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        TextView liked = (TextView) comments.getChildAt(0).findViewById(R.id.tv_favour_count);
        assertEquals(String.valueOf(likes + 1), liked.getText().toString());
        assertFalse(liked.isEnabled());
        assertEquals("收到，注意安全", ((TextView) comments.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}
