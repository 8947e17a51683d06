/*
 * Checks the user-menu lists of one's own posts and of collected posts. Each test logs in, opens
 * home, switches to the user tab with openMenu and taps a menu entry by its title. It then reads
 * the RecyclerView on the screen that opens. The tests reuse LocalLoopTest's tapping and
 * text-search helpers, and bind every row through the adapter with their own rowTexts. The
 * tall-screen qualifier gives each list room to lay out rows as child views, which withText can
 * only find once they are attached.
 */
package com.peltadex.cxbt.jobs.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.activity.user.bbs.MyBBSActivity;
import com.peltadex.cxbt.ui.activity.user.collections.MyColloectsActivity;
import com.peltadex.cxbt.ui.util.UserHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 我的帖子 and 我的收藏, from tab 我的. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyLoopTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Before
    public void loggedOut() {
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
    }

    @Test
    public void myPosts() {
        AppRunner.login("13800000001", "123456");
        Activity home = AppRunner.startApp();
        Activity mine = openMenu(home, "我的帖子");
        assertEquals(MyBBSActivity.class, mine.getClass());
        AppRunner.run(500);
        // rowTexts binds each position through the adapter, so the check covers rows whether or
        // not they are laid out.
        List<String> texts = rowTexts(AppRunner.find(mine.getWindow().getDecorView(), RecyclerView.class));
        // 包头张三 只发过 1路车 那一帖
        assertTrue(texts.toString(), texts.contains("听说1路公交冬季改时刻了, 有人知道首班几点吗"));
        assertFalse(texts.contains("东河区政府附近有家烧麦很好吃"));

        RecyclerView list = AppRunner.find(mine.getWindow().getDecorView(), RecyclerView.class);
        // withText returns the text view; the loop below climbs to the list's direct child, the
        // row that holds the like button and its count.
        View row = LocalLoopTest.withText(list, "听说1路公交冬季改时刻了, 有人知道首班几点吗");
        while (row.getParent() != list) row = (View) row.getParent();
        // The count is read before the tap, so the check afterwards expects exactly one more.
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.loop_item_good_count)).getText().toString());
        LocalLoopTest.tap(row.findViewById(R.id.loop_item_good));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The post stays listed after the like, with one like more.
        AppRunner.layOut(list.getRootView());
        row = LocalLoopTest.withText(list, "听说1路公交冬季改时刻了, 有人知道首班几点吗");
        assertTrue(AppRunner.texts(list).toString(), row != null);
        while (row.getParent() != list) row = (View) row.getParent();
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.loop_item_good_count)).getText().toString());
    }

    @Test
    public void collectedPostsAndCancel() {
        AppRunner.login("13800000001", "123456");
        Activity home = LocalLoopTest.openLoop();
        Activity detail = LocalLoopTest.openPost(LocalLoopTest.feed(home), "黄河大街今天车多, 通行缓慢");
        android.widget.ListView list = (android.widget.ListView) detail.findViewById(R.id.post_comment_list);
        // Collects the post from the header at position 0 of the detail screen's comment list, as
        // freshly rendered by the adapter.
        LocalLoopTest.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.post_detail_collect));
        Activity mine = openMenu(home, "我的收藏");
        assertEquals(MyColloectsActivity.class, mine.getClass());
        AppRunner.run(500);
        RecyclerView rows = AppRunner.find(mine.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(rowTexts(rows).toString(), rowTexts(rows).contains("黄河大街今天车多, 通行缓慢"));
        View row = LocalLoopTest.withText(rows, "黄河大街今天车多, 通行缓慢");
        while (row.getParent() != rows) row = (View) row.getParent();
        // Tapping the row opens the post's detail. The row's checkbox then cancels the collection,
        // and after the wait the rebound list no longer has the post.
        LocalLoopTest.tap(row);
        assertEquals(DetailActivity.class, AppRunner.next().getClass());
        LocalLoopTest.tap(row.findViewById(R.id.cb_simple_bbs_ports));
        AppRunner.run(500);
        assertFalse(rowTexts(rows).contains("黄河大街今天车多, 通行缓慢"));
    }

    /** The texts of every row of the list, each bound as the adapter binds it. */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(RecyclerView list) {
        // A raw Adapter is used because the view-holder type is not known here, which is why the
        // unchecked warning is suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder of the position's view type is created and bound every time, so every
            // position is rendered even when only some rows are on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(AppRunner.texts(holder.itemView));
        }
        return out;
    }

    /** Switches to tab 我的 and taps the menu entry with this title. */
    static Activity openMenu(Activity home, String title) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // After the wait, the empty loop drains queued started-activity intents, so earlier start
        // requests cannot be mistaken for the one made by the menu tap.
        AppRunner.run(500);
        while (org.robolectric.Shadows.shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
        }
        // The title is searched across the whole home window, since the menu lives inside the
        // tab's content.
        LocalLoopTest.clickText(home.getWindow().getDecorView(), title);
        AppRunner.settle();
        return AppRunner.next();
    }
}
