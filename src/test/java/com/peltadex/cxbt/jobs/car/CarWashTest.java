/*
 * Tests the car-wash screens: openFirstShop goes from the 优惠洗车 tile through the shop list to the
 * first shop's detail, and both tests start there. The first test checks the detail's texts, and
 * that calling, navigating and the all-reviews link each start the expected intent or screen. The
 * second logs in, is refused an empty review, writes one, then delivers the result back to the
 * detail by hand and checks that the review count rose by one.
 */
package com.peltadex.cxbt.jobs.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BNDemoGuideActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashAllEvaluateActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashDetailActivity;
import com.peltadex.cxbt.ui.activity.carwash.CarWashEvaluateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Car-wash shops, a shop's detail, its reviews and writing one. */
@RunWith(RobolectricTestRunner.class)
public class CarWashTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any test starts an activity.
        AppRunner.startServer();
    }

    /** Tile 优惠洗车 → the shops with their distance from the stand-in location → the first shop. */
    private static Activity openFirstShop() {
        Activity list = AppRunner.openTile(AppRunner.startApp(), "优惠洗车");
        assertEquals(CarWashActivity.class, list.getClass());
        AppRunner.run(1000);
        // The shop list is found by type under the decor view, not by id.
        RecyclerView rows = AppRunner.find(list.getWindow().getDecorView(), RecyclerView.class);
        List<String> shown = AppRunner.texts(rows);
        assertTrue(shown.toString(), shown.contains("钢铁大街洗车行"));
        assertTrue(shown.toString(), shown.contains("青山汽车美容"));
        // The same 0.73km is shown again on the detail of the first row, so it is that shop's
        // distance.
        assertTrue(shown.toString(), shown.contains("0.73km"));
        // The first child is the first row as bound, which the detail test expects to be 钢铁大街洗车行.
        AppRunner.tap(rows.getChildAt(0));
        Activity detail = AppRunner.next();
        AppRunner.run(1000);
        assertEquals(CarWashDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void shopDetailCallNavigateAndAllReviews() {
        Activity detail = openFirstShop();
        List<String> shown = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("钢铁大街洗车行"));
        assertTrue(shown.toString(), shown.contains("0.73km"));
        assertTrue(shown.toString(), shown.contains("08:00-20:00"));
        assertTrue(shown.toString(), shown.contains("精洗"));
        // contains needs each entry to be a whole text on screen, so "45" is not satisfied by
        // "145".
        assertTrue(shown.toString(), shown.contains("45"));
        assertTrue(shown.toString(), shown.contains("20"));
        assertTrue(shown.toString(), shown.contains("洗得很干净"));

        AppRunner.tap(detail.findViewById(R.id.shop_detail_call2));
        // The dial intent is read from the application's shadow, not from the detail activity's.
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals("tel:0472-5100001", dial.getDataString());

        AppRunner.tap(detail.findViewById(R.id.shop_detail_guide));
        // Settle runs posted work before the navigation intent is read.
        AppRunner.settle();
        Intent navi = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), navi.getComponent().getClassName());

        AppRunner.tap(detail.findViewById(R.id.all_evaluate_layout));
        Activity all = AppRunner.next();
        AppRunner.run(500);
        assertEquals(CarWashAllEvaluateActivity.class, all.getClass());
        List<String> reviews = AppRunner.texts(all.getWindow().getDecorView());
        assertTrue(reviews.toString(), reviews.contains("洗得很干净"));
        assertTrue(reviews.toString(), reviews.contains("青山李四"));
    }

    @Test
    public void writeReviewWithStarsAndEmptyReviewIsRefused() {
        AppRunner.login("13800000001", "123456");
        Activity detail = openFirstShop();
        // Counted before writing, so the same number can be compared after the result arrives.
        int before = reviewCount(detail);
        AppRunner.tap(detail.findViewById(R.id.tv_toolbar_right_item));
        // The write screen is started for result; the test starts that intent itself so the same
        // intent can be used when the result is delivered back.
        Intent asked = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity write = AppRunner.start(asked);
        assertEquals(CarWashEvaluateActivity.class, write.getClass());

        // Submitting with no text is refused with this toast and the screen stays open.
        AppRunner.tap(write.findViewById(R.id.evaluate_submit));
        AppRunner.settle();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        ((RatingBar) write.findViewById(R.id.shop_evaluate_user)).setRating(2f);
        ((EditText) write.findViewById(R.id.shop_evaluate_desc)).setText("排队太久");
        AppRunner.tap(write.findViewById(R.id.evaluate_submit));
        AppRunner.settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isFinishing());

        // The detail reloads its reviews on the result: the new one is there and counted.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, null);
        AppRunner.settle();
        List<String> shown = AppRunner.texts(detail.getWindow().getDecorView());
        assertEquals(before + 1, reviewCount(detail));
        assertTrue(shown.toString(), shown.contains("排队太久"));
    }

    private static int reviewCount(Activity detail) {
        String total = ((android.widget.TextView) detail.findViewById(R.id.evaluate_total)).getText().toString();
        // Every non-digit is stripped before parsing, so "(12)" gives 12. A text with no digits
        // throws NumberFormatException, and digits in two places are joined, so "3 of 12" would
        // give 312.
        return Integer.parseInt(total.replaceAll("\\D", ""));
    }
}
