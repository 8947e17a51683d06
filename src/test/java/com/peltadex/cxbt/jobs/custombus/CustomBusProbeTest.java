package com.peltadex.cxbt.jobs.custombus;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class CustomBusProbeTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    static void p(String s) { System.out.println("PROBE " + s); }

    @Test
    public void probe() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        Activity main = AppRunner.openTile(home, "定制公交");
        AppRunner.run(500);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.subscribe_recycler);
        list.getChildAt(0).findViewById(R.id.sub_subscribe).performClick();
        AppRunner.settle();
        Activity detail = AppRunner.next();
        p("detail " + detail);
        AppRunner.run(500);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.sub_detail_vpager);
        p("pager item " + pager.getCurrentItem() + " children " + pager.getChildCount());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            p("page " + i + " " + AppRunner.texts(pager.getChildAt(i)));
        }
        // find page whose commit button says 确认订购
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppRunner.texts(pager.getChildAt(i)).contains("确认订购")) page = pager.getChildAt(i);
        }
        RecyclerView up = (RecyclerView) page.findViewById(R.id.up_recycler);
        p("up rows " + up.getChildCount());
        up.getChildAt(0).findViewById(R.id.item_left_click_area).performClick();
        AppRunner.settle();
        page.findViewById(R.id.bymonth_commit).performClick();
        AppRunner.settle();
        p("toast " + ShadowToast.getTextOfLatestToast());
        up.getChildAt(0).findViewById(R.id.item_left_click_area).performClick();
        AppRunner.settle();
        page.findViewById(R.id.bymonth_commit).performClick();
        AppRunner.run(500);
        p("toast " + ShadowToast.getTextOfLatestToast());
        Activity edit = AppRunner.next();
        p("edit " + edit);
        AppRunner.run(1500);
        p("edit texts " + AppRunner.texts(edit.getWindow().getDecorView()));
        edit.findViewById(R.id.order_pay_type_citycard).performClick();
        edit.findViewById(R.id.pay_commit).performClick();
        AppRunner.run(500);
        p("toast " + ShadowToast.getTextOfLatestToast());
        p("next " + AppRunner.next());
    }
}
