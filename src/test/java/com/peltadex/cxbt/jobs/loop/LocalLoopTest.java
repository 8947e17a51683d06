/*
 * Drives the local-loop tab end to end under Robolectric, with each test starting logged out. Each
 * test opens home through openLoop and moves between screens by tapping real views with tap and
 * clickText. It picks up each new screen with AppRunner.next and passes results back to the screen
 * that started it with returnResult. Posts are located by their body text: bodies reads the
 * adapter's BBSPosts items, row turns a body's index into a list position, and rowTexts renders
 * every position to gather its visible text.
 */
package com.peltadex.cxbt.jobs.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.baidu.mapapi.search.core.PoiInfo;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import com.peltadex.cxbt.ui.activity.localloop.NewCommentActivity;
import com.peltadex.cxbt.ui.activity.localloop.NewPostActivity;
import com.peltadex.cxbt.ui.activity.localloop.ReplyActivity;
import com.peltadex.cxbt.ui.activity.localloop.ReportActivity;
import com.peltadex.cxbt.ui.activity.localloop.ReportEditActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.LoopMultiImage;
import com.peltadex.cxbt.ui.view.dialogextra.PreViewPhotoDialog;
import org.robolectric.shadows.ShadowDialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

import org.junit.Before;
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

    @Before
    public void loggedOut() {
        // 登录状态留在静态字段里, 每个测试从未登录开始
        UserHelper.exitAndDeleteUserInfo(AppRunner.app());
    }

    @Test
    public void browsePostsByChannelAndPageDown() {
        Activity home = openLoop();
        ListView feed = feed(home);
        // 未登录: 默认关注 路况 和 公交, 第一页 10 条, 美食 的帖子不在; 热门在先: 有人点赞的那帖第一
        List<String> bodies = bodies(feed);
        assertEquals(bodies.toString(), 10, bodies.size());
        assertEquals("钢铁大街阿尔丁广场附近早上堵车, 大家绕行", bodies.get(0));
        assertFalse(bodies.contains("东河区政府附近有家烧麦很好吃"));
        pullUp(home, feed);
        List<String> more = bodies(feed);
        // After one pull-up the list must grow past ten entries. Copying it into a HashSet checks
        // that the new page added no post twice, since equal sizes mean no duplicates.
        assertTrue(more.toString(), more.size() > 10 && new java.util.HashSet<String>(more).size() == more.size());
        // 到底了: 再拉只取回空页, 列表不变
        pullUp(home, feed);
        pullUp(home, feed);
        // Comparing with the list saved after the first extra page shows that the two further
        // pulls appended nothing.
        assertEquals(more, bodies(feed));
        // 左上角换成 最新: 按发帖时间排
        tap(home.findViewById(R.id.common_tab_back));
        List<String> dates = new ArrayList<String>();
        // Collects each post's creation date in list order, so it can be compared with a copy
        // sorted newest first.
        for (int i = 0; i < feed.getCount(); i++) dates.add(((BBSPosts) feed.getItemAtPosition(i)).getCreateDate());
        List<String> sorted = new ArrayList<String>(dates);
        // The dates are compared as plain strings in reverse natural order, so equal lists mean
        // the feed is already ordered that way.
        java.util.Collections.sort(sorted, java.util.Collections.reverseOrder());
        assertEquals(sorted, dates);
        // The popular post that led the first page must no longer be first under the newest
        // ordering.
        assertFalse(bodies(feed).get(0).equals("钢铁大街阿尔丁广场附近早上堵车, 大家绕行"));
        // clickText does not settle, so the settle below lets the channel filter reload the feed.
        // The feed then holds exactly one post.
        clickText(home.findViewById(R.id.loop_top_menu_recycle), "公交");
        AppRunner.settle();
        assertEquals(listOf("听说1路公交冬季改时刻了, 有人知道首班几点吗"), bodies(feed));
    }

    @Test
    public void editFollowedChannels() {
        // Editing channels needs a logged-in user; most tests here use this same account.
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        tap(home.findViewById(R.id.loop_top_channel_edit));
        Activity edit = AppRunner.next();
        assertEquals(FocusEditActivity.class, edit.getClass());
        AppRunner.settle();
        // Picks the food channel from the list of channels not yet followed. The top-right text
        // then saves the choice and closes the editor.
        clickText(edit.findViewById(R.id.loop_wait_focus), "美食");
        tap(edit.findViewById(R.id.common_tab_top_right_text));
        AppRunner.settle();
        assertTrue(edit.isFinishing());
        // The wait lets home reload its channel strip and feed after the editor finishes. The food
        // post, absent from the logged-out feed in the first test, must now appear.
        AppRunner.run(500);
        assertTrue(AppRunner.texts(home.findViewById(R.id.loop_top_menu_recycle)).contains("美食"));
        assertTrue(bodies(feed(home)).contains("东河区政府附近有家烧麦很好吃"));
    }

    @Test
    public void searchPostsByWord() {
        Activity home = openLoop();
        tap(home.findViewById(R.id.common_tab_top_right));
        Activity search = AppRunner.next();
        assertEquals(LoopSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_toolbar)).setText("烧麦");
        // The search button reads the query typed into the toolbar field. The settle waits for the
        // result list, which must hold exactly the one matching post.
        tap(search.findViewById(R.id.tv_toolbar_search));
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
        // rowTexts renders every adapter position, so comments below the visible area count too.
        List<String> texts = rowTexts((ListView) detail.findViewById(R.id.post_comment_list));
        assertTrue(texts.toString(), texts.contains("首班六点"));
    }

    @Test
    public void postLocationOnMap() {
        Activity home = openLoop();
        ListView feed = feed(home);
        View row = row(feed, "钢铁大街阿尔丁广场附近早上堵车, 大家绕行");
        // The location view inside the post's row, not the row itself, opens the map screen, which
        // must show the post's place name.
        tap(row.findViewById(R.id.loop_item_location));
        Activity map = AppRunner.next();
        assertEquals(LoopLocationActivity.class, map.getClass());
        assertEquals("阿尔丁广场", ((TextView) map.findViewById(R.id.location_name)).getText().toString());
    }


    @Test
    public void publishPostWithPhotoChannelAndPlace() throws Exception {
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        tap(home.findViewById(R.id.loop_send_post));
        Activity post = AppRunner.next();
        assertEquals(NewPostActivity.class, post.getClass());
        // Lets the new-post screen finish its startup work before the first tap.
        AppRunner.run(500);
        // 还没有照片: 代码先要照片
        ((EditText) post.findViewById(R.id.newpost_edittext)).setText("南门外大街新开了公交专用道");
        tap(post.findViewById(R.id.commit_new_post));
        // Submitting with text but no photo is refused with a toast.
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        // 从选图界面带回一张照片
        File photo = File.createTempFile("loop", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        Intent picked = new Intent();
        // The post screen reads picked paths from the string-list extra "select_result"; one path
        // gives one image.
        picked.putStringArrayListExtra("select_result", new ArrayList<String>(listOf(photo.getPath())));
        // Takes the picker request the post screen has already started for result, so
        // receiveResult answers that exact request.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, picked);
        // 频道默认是第一个关注的频道, 改选 公交
        assertEquals("路况", ((TextView) post.findViewById(R.id.newpost_topic_text)).getText().toString());
        tap(post.findViewById(R.id.newpost_topic_select));
        Activity channels = AppRunner.next();
        AppRunner.settle();
        // Tapping the channel in the grid only marks it. returnResult then hands the choice back,
        // and the post screen shows it as its topic.
        clickText(channels.findViewById(R.id.select_channel_gridview), "公交");
        returnResult(post, channels);
        assertEquals("公交", ((TextView) post.findViewById(R.id.newpost_topic_text)).getText().toString());
        // 地点: 附近地点列表里选第二个
        tap(post.findViewById(R.id.newpost_location));
        Activity places = AppRunner.next();
        AppRunner.run(500);
        ListView placeList = (ListView) places.findViewById(R.id.select_location_listview);
        // The second place's name is read from the adapter before the tap, so the check below does
        // not depend on which places the nearby search returned.
        String place = ((PoiInfo) placeList.getItemAtPosition(1)).name;
        AppRunner.tapItem(placeList, 1);
        returnResult(post, places);
        assertEquals(place, ((TextView) post.findViewById(R.id.newpost_location_text)).getText().toString());
        // With text, photo, channel and place all set, the same commit button now publishes, and
        // the screen finishes with a success toast.
        tap(post.findViewById(R.id.commit_new_post));
        AppRunner.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // Hands the finished post screen's result to home, which reloads the feed so the new post
        // can be found by its body.
        returnResult(home, post);
        AppRunner.settle();
        // The new post is fetched by its body's index among bodies. It is then checked for the
        // chosen channel, the chosen place and exactly one image.
        BBSPosts mine = (BBSPosts) feed(home).getItemAtPosition(bodies(feed(home)).indexOf("南门外大街新开了公交专用道"));
        assertEquals("公交", mine.getChlTitle());
        assertEquals(place, mine.getPostPosition());
        assertEquals(1, mine.getPostImages().size());
    }

    @Test
    public void photoZoomFromTheFeed() {
        Activity home = openLoop();
        View row = row(feed(home), "钢铁大街阿尔丁广场附近早上堵车, 大家绕行");
        LoopMultiImage images = (LoopMultiImage) row.findViewById(R.id.loop_item_multi_imageview);
        // Tapping the first image of the row's multi-image view must open a PreViewPhotoDialog
        // that is showing.
        tap(images.getmImageViews().get(0));
        AppRunner.settle();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom instanceof PreViewPhotoDialog && zoom.isShowing());
        // The pager lives in the dialog's window, not the activity's, so it is searched from the
        // dialog's decor view.
        ViewPager pager = AppRunner.find(zoom.getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void commentAndReply() {
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        Activity detail = openPost(feed(home), "听说1路公交冬季改时刻了, 有人知道首班几点吗");
        tap(detail.findViewById(R.id.loop_detail_comment_lin));
        Activity comment = AppRunner.next();
        assertEquals(NewCommentActivity.class, comment.getClass());
        // An empty comment is refused with a toast.
        tap(comment.findViewById(R.id.comment_edit_finish));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("七点也有一班");
        tap(comment.findViewById(R.id.comment_edit_finish));
        AppRunner.settle();
        assertTrue(comment.isFinishing());
        // Returning the comment screen's result to the detail screen makes it reload its comment
        // list, which then includes the new comment.
        returnResult(detail, comment);
        ListView list = (ListView) detail.findViewById(R.id.post_comment_list);
        assertTrue(rowTexts(list).contains("七点也有一班"));
        // 回复 青山李四 的 "首班六点"
        View first = rowWith(list, "首班六点");
        tap(first.findViewById(R.id.comment_right_btn));
        Activity reply = AppRunner.next();
        assertEquals(ReplyActivity.class, reply.getClass());
        ((EditText) reply.findViewById(R.id.comment_edit)).setText("谢谢");
        tap(reply.findViewById(R.id.comment_edit_finish));
        AppRunner.settle();
        // The reply result must reach the detail screen before the toast and the reloaded list are
        // checked. The list view is fetched again before it is read.
        returnResult(detail, reply);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        list = (ListView) detail.findViewById(R.id.post_comment_list);
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("谢谢"));
        // 自己的评论: 右边的按钮删掉它
        tap(rowWith(list, "七点也有一班").findViewById(R.id.comment_right_btn));
        assertFalse(rowTexts(list).contains("七点也有一班"));
    }

    @Test
    public void likeCollectAndSharePost() {
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        Activity detail = openPost(feed(home), "东河区政府附近有家烧麦很好吃");
        // Position 0 of the comment list is the post header, which carries the like, share and
        // collect counters.
        ListView list = (ListView) detail.findViewById(R.id.post_comment_list);
        // 还没有评论: 评论区写着 暂无评论
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("暂无评论"));
        // The header is rebuilt with getView and no recycled view each time it is read, so it
        // shows the counters as they stand.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("0", ((TextView) head.findViewById(R.id.loop_item_good_count)).getText().toString());
        // The like button in the bottom bar raises the header's like count from 0 to 1.
        tap(detail.findViewById(R.id.loop_detail_good_lin));
        AppRunner.settle();
        head = list.getAdapter().getView(0, null, list);
        assertEquals("1", ((TextView) head.findViewById(R.id.loop_item_good_count)).getText().toString());
        // Collecting is done from the header, not the bottom bar, and answers with a toast.
        tap(head.findViewById(R.id.post_detail_collect));
        AppRunner.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // 分享走友盟替身: 什么也没发出, 分享数不变
        tap(detail.findViewById(R.id.loop_detail_share_lin));
        AppRunner.settle();
        head = list.getAdapter().getView(0, null, list);
        assertEquals("2", ((TextView) head.findViewById(R.id.loop_item_share_count)).getText().toString());
    }

    @Test
    public void reportPostWithReason() {
        AppRunner.login("13800000001", "123456");
        Activity home = openLoop();
        Activity detail = openPost(feed(home), "建设路今天车多, 通行缓慢");
        tap(detail.findViewById(R.id.common_tab_top_right));
        Activity report = AppRunner.next();
        assertEquals(ReportActivity.class, report.getClass());
        AppRunner.settle();
        // Tapping next before a type is chosen is refused with a toast.
        tap(report.findViewById(R.id.loop_report_next));
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        // Once a reason is picked in the grid, next opens the edit screen. There an empty text is
        // refused the same way before the report is submitted.
        clickText(report.findViewById(R.id.loop_report_gridview), "谩骂");
        tap(report.findViewById(R.id.loop_report_next));
        Activity edit = AppRunner.next();
        assertEquals(ReportEditActivity.class, edit.getClass());
        tap(edit.findViewById(R.id.loop_report_commit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.loop_report_edittext)).setText("路早就通了");
        tap(edit.findViewById(R.id.loop_report_commit));
        AppRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deleteOwnPost() {
        // Logs in as a second account, the author of the post deleted here.
        AppRunner.login("13800000002", "654321");
        Activity home = openLoop();
        Activity detail = openPost(feed(home), "民族东路今天车多, 通行缓慢");
        // For the author, the top-right button asks for confirmation in an AlertDialog instead of
        // opening the report screen.
        tap(detail.findViewById(R.id.common_tab_top_right));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The second of waiting lets the delete and the closing of the detail screen finish. The
        // home feed then no longer holds the post.
        AppRunner.run(1000);
        assertTrue(detail.isFinishing());
        assertFalse(bodies(feed(home)).contains("民族东路今天车多, 通行缓慢"));
    }

    @Test
    public void urgentDeleteWithSmsCode() {
        AppRunner.login("13800000002", "654321");
        Activity home = openLoop();
        tap(home.findViewById(R.id.common_tab_top_right));
        Activity search = AppRunner.next();
        ((EditText) search.findViewById(R.id.et_toolbar)).setText("#delete#友谊大街");
        // The query as typed lists the post used here, so it is opened from the search results
        // rather than from the feed.
        tap(search.findViewById(R.id.tv_toolbar_search));
        AppRunner.settle();
        Activity detail = openPost((ListView) search.findViewById(R.id.loop_search_detail_list), "友谊大街今天车多, 通行缓慢");
        // System.out is teed into a buffer only while the delete is requested, so the code that
        // gets printed can be read back. The finally restores the real stream even if the tap
        // throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        try {
            tap(detail.findViewById(R.id.common_tab_top_right));
            AppRunner.settle();
        } finally {
            System.setOut(out);
        }
        // Captures the six digits after "code" on the printed SMS line addressed to the logged-in
        // account's number.
        Matcher code = Pattern.compile("SMS to 13800000002 .*code (\\d{6})").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = AppRunner.find(dialog.getWindow().getDecorView(), EditText.class);
        // Types a code that cannot match: 111111 if the real code is 000000, otherwise 000000.
        input.setText("000000".equals(code.group(1)) ? "111111" : "000000");
        clickText(dialog.getWindow().getDecorView(), "确认删除");
        AppRunner.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The same dialog and field are reused. The real code confirms the delete, the detail
        // screen finishes and the feed drops the post.
        input.setText(code.group(1));
        clickText(dialog.getWindow().getDecorView(), "确认删除");
        AppRunner.run(1000);
        assertTrue(detail.isFinishing());
        assertFalse(bodies(feed(home)).contains("友谊大街今天车多, 通行缓慢"));
    }

    // ------------------------------------------------------------------ helpers

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    static void returnResult(Activity parent, Activity child) {
        // Passes the child's own starting intent as the request that receiveResult matches against
        // the parent's pending one, together with the result code and data the child set. The
        // settle then lets the parent react.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.settle();
    }

    /**
     * Matches text on a freshly built view for each position, but returns the row the list itself
     * lays out at that position. Fails with every row's text when nothing matches.
     */
    static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (AppRunner.texts(v).contains(text)) return AppRunner.rowAt(list, i);
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list));
    }

    /**
     * Copies every byte to two streams, first a and then b. Only the single-byte write is
     * overridden, so array writes go through OutputStream's inherited byte-by-byte loop.
     */
    static class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a, b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }
    }

    /**
     * Starts the app and switches the home tab host to index 1.
     */
    static Activity openLoop() {
        Activity home = AppRunner.startApp();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // After the wait, the empty loop below drains every queued started-activity intent, so
        // earlier start requests cannot be mistaken for screens the test itself opens.
        AppRunner.run(1000);
        // 登录界面回首页时留下的启动请求不算
        while (shadowOf(AppRunner.app()).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** Taps the view and lets the app answer (ButterKnife's handlers take one tap a frame). */
    static void tap(View v) {
        AppRunner.tap(v);
        AppRunner.settle();
    }

    static ListView feed(Activity home) {
        return (ListView) home.findViewById(R.id.loop_list);
    }

    /**
     * Keeps only the items that are BBSPosts, so header and footer rows are skipped and the
     * indexes count posts only.
     */
    static List<String> bodies(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof BBSPosts) out.add(((BBSPosts) item).getPostBody());
        }
        return out;
    }

    /** The row of the post with this text, as the list shows it once scrolled to it. */
    static View row(ListView list, String body) {
        // bodies counts posts only, so adding the header count turns a post index into a list
        // position. With one header, the third post (index 2) is at position 3. A missing body
        // fails with the body as the message.
        int i = bodies(list).indexOf(body);
        assertTrue(body, i >= 0);
        return AppRunner.rowAt(list, i + list.getHeaderViewsCount());
    }

    /** The texts of every row of the list, as its adapter draws them. */
    static List<String> rowTexts(ListView list) {
        // Every position, headers included, is rendered again with getView and no recycled view,
        // so rows that are off screen also contribute their texts.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) out.addAll(AppRunner.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    static Activity openPost(ListView list, String body) {
        // Taps the row's content view, not the whole row, to open the post, then waits for the
        // detail screen to load.
        AppRunner.tap(row(list, body).findViewById(R.id.loop_item_content));
        Activity detail = AppRunner.next();
        AppRunner.settle();
        return detail;
    }

    /** Taps the view showing this text (or the nearest ancestor that takes taps). */
    static void clickText(View root, String text) {
        // The first matching view in depth-first order wins. When nothing matches, the assertion
        // lists every text under root.
        View v = withText(root, text);
        assertTrue("no " + text + " in " + AppRunner.texts(root), v != null);
        // Climbs from the text view until some view has a click listener. A row inside an
        // AdapterView is answered with an item tap at its position instead, since such rows are
        // clicked through the adapter view.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) parent;
                AppRunner.tapItem(av, av.getPositionForView(v));
                return;
            }
            v = parent;
        }
        // Unlike tap, this does not settle, so callers settle when they need the answer. If no
        // ancestor has a listener, the topmost view reached is tapped.
        AppRunner.tap(v);
    }

    /**
     * Searches depth-first in child order and matches a TextView's trimmed text exactly. Returns
     * null when nothing under view matches.
     */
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
        // Jumps to the last item, then scrolls one list height at a time, at most 50 times, while
        // the list can still move down. This puts the list at its true end before the drag.
        list.setSelection(list.getCount() - 1);
        AppRunner.settle();
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight());
            AppRunner.settle();
        }
        // The list's parent is the pull-to-refresh layout, which must receive the gesture.
        View sw = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 600, a move to 300 after 50 ms and up at 100 after 100 ms: a 500-pixel upward
        // drag at x 100.
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRunner.settle();
    }

    static List<String> listOf(String... s) {
        // Arrays.asList gives a fixed-size list, which here is only read or compared, or copied
        // where it needs to change.
        return java.util.Arrays.asList(s);
    }
}
