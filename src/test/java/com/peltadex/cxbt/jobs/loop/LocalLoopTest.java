package com.peltadex.cxbt.jobs.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.activity.localloop.FocusEditActivity;
import com.peltadex.cxbt.ui.activity.localloop.LoopLocationActivity;
import com.peltadex.cxbt.ui.activity.localloop.LoopSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 本地圈: the feed of tab 本地圈 and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LocalLoopTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void browsePostsByChannelAndPageDown() {
        Activity home = openLoop();
        ListView feed = feed(home);
        // 未登录: 默认关注 路况 和 公交, 第一页 10 条, 美食 的帖子不在
        List<String> bodies = bodies(feed);
        assertEquals(10, bodies.size());
        assertTrue(bodies.contains("听说1路公交冬季改时刻了, 有人知道首班几点吗"));
        assertFalse(bodies.contains("东河区政府附近有家烧麦很好吃"));
        pullUp(home, feed);
        assertEquals(12, bodies(feed).size());
        clickText(home.findViewById(R.id.loop_top_menu_recycle), "公交");
        AppRunner.settle();
        assertEquals(listOf("听说1路公交冬季改时刻了, 有人知道首班几点吗"), bodies(feed));
    }

    @Test
    public void editFollowedChannels() {
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        home.findViewById(R.id.loop_top_channel_edit).performClick();
        Activity edit = AppRunner.next();
        assertEquals(FocusEditActivity.class, edit.getClass());
        AppRunner.settle();
        clickText(edit.findViewById(R.id.loop_wait_focus), "美食");
        edit.findViewById(R.id.common_tab_top_right_text).performClick();
        AppRunner.settle();
        assertTrue(edit.isFinishing());
        AppRunner.run(500);
        assertTrue(AppRunner.texts(home.findViewById(R.id.loop_top_menu_recycle)).contains("美食"));
        assertTrue(bodies(feed(home)).contains("东河区政府附近有家烧麦很好吃"));
    }

    @Test
    public void searchPostsByWord() {
        Activity home = openLoop();
        home.findViewById(R.id.common_tab_top_right).performClick();
        Activity search = AppRunner.next();
        assertEquals(LoopSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_toolbar)).setText("烧麦");
        search.findViewById(R.id.tv_toolbar_search).performClick();
        AppRunner.settle();
        assertEquals(listOf("东河区政府附近有家烧麦很好吃"), bodies((ListView) search.findViewById(R.id.loop_search_detail_list)));
    }

    @Test
    public void readPostWithComments() {
        Activity home = openLoop();
        ListView feed = feed(home);
        Activity detail = openPost(feed, "听说1路公交冬季改时刻了, 有人知道首班几点吗");
        assertEquals(DetailActivity.class, detail.getClass());
        AppRunner.settle();
        List<String> texts = AppRunner.texts(detail.findViewById(R.id.post_comment_list));
        assertTrue(texts.toString(), texts.contains("首班六点"));
    }

    @Test
    public void postLocationOnMap() {
        Activity home = openLoop();
        ListView feed = feed(home);
        View row = row(feed, "钢铁大街阿尔丁广场附近早上堵车, 大家绕行");
        row.findViewById(R.id.loop_item_location).performClick();
        Activity map = AppRunner.next();
        assertEquals(LoopLocationActivity.class, map.getClass());
        assertEquals("阿尔丁广场", ((TextView) map.findViewById(R.id.location_name)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    static Activity openLoop() {
        Activity home = AppRunner.startApp();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        AppRunner.run(1000);
        return home;
    }

    static ListView feed(Activity home) {
        return (ListView) home.findViewById(R.id.loop_list);
    }

    static List<String> bodies(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof BBSPosts) out.add(((BBSPosts) item).getPostBody());
        }
        return out;
    }

    /** The row of the post with this text, as the list's adapter draws it. */
    static View row(ListView list, String body) {
        int i = bodies(list).indexOf(body);
        assertTrue(body, i >= 0);
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static Activity openPost(ListView list, String body) {
        row(list, body).findViewById(R.id.loop_item_content).performClick();
        Activity detail = AppRunner.next();
        AppRunner.settle();
        return detail;
    }

    /** Taps the view showing this text (or the nearest ancestor that takes taps). */
    static void clickText(View root, String text) {
        View v = withText(root, text);
        assertTrue("no " + text + " in " + AppRunner.texts(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) parent;
                int pos = av.getPositionForView(v);
                av.performItemClick(v, pos, av.getItemIdAtPosition(pos));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its end and drags up on the pull-to-refresh layout around it. */
    static void pullUp(Activity activity, ListView list) {
        list.setSelection(list.getCount() - 1);
        AppRunner.settle();
        View sw = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRunner.settle();
    }

    static List<String> listOf(String... s) {
        return java.util.Arrays.asList(s);
    }
}
