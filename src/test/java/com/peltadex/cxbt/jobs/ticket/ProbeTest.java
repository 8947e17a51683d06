package com.peltadex.cxbt.jobs.ticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    static Activity pick(Activity caller, Activity picker) {
        Intent req = shadowOf(caller).peekNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(req, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRunner.settle();
        return caller;
    }

    @Test
    public void probe() {
        Activity home = AppRunner.startApp();
        Activity main = AppRunner.openTile(home, "汽车票");
        AppRunner.settle();
        System.out.println("MAIN " + main + " " + AppRunner.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.ct_chepiao_main_start).performClick();
        Activity start = AppRunner.next();
        AppRunner.settle();
        System.out.println("START " + start + " " + AppRunner.texts(start.getWindow().getDecorView()));
        ListView lv = (ListView) start.findViewById(R.id.country_lvcountry);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        pick(main, start);
        main.findViewById(R.id.ct_chepiao_main_end).performClick();
        Activity end = AppRunner.next();
        AppRunner.settle();
        System.out.println("END " + end + " " + AppRunner.texts(end.getWindow().getDecorView()));
        RecyclerView rv = (RecyclerView) end.findViewById(R.id.rv_chepiao_end_place_value);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).performClick();
        pick(main, end);
        System.out.println("MAIN " + AppRunner.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.btn_chepiao_query).performClick();
        Activity list = AppRunner.next();
        AppRunner.settle();
        System.out.println("LIST " + list + " " + AppRunner.texts(list.getWindow().getDecorView()));
    }

    static RecyclerView laid(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void probe2() {
        Activity home = AppRunner.startApp();
        AppRunner.login("13800000001", "123456");
        AppRunner.next();
        Activity main = AppRunner.openTile(home, "汽车票");
        AppRunner.settle();
        main.findViewById(R.id.ct_chepiao_main_start).performClick();
        Activity start = AppRunner.next();
        AppRunner.settle();
        ListView lv = (ListView) start.findViewById(R.id.country_lvcountry);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        pick(main, start);
        android.view.ViewGroup hot = (android.view.ViewGroup) main.findViewById(R.id.auto_chepiao_main_hot);
        System.out.println("HOT " + hot.getChildCount());
        ((android.widget.RadioButton) AppRunner.find(hot, android.widget.RadioButton.class)).performClick();
        AppRunner.settle();
        System.out.println("MAIN " + AppRunner.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.btn_chepiao_query).performClick();
        Activity list = AppRunner.next();
        AppRunner.settle();
        System.out.println("LIST " + list + " " + AppRunner.texts(list.getWindow().getDecorView()));
        RecyclerView rv = laid(list, R.id.rv_chepiao_list);
        System.out.println("ROW " + AppRunner.texts(rv.getChildAt(0)));
        rv.getChildAt(0).performClick();
        Activity detail = AppRunner.next();
        AppRunner.settle();
        System.out.println("DETAIL " + detail + " " + AppRunner.texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.btn_chepiao_detail_ok).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Activity pay = AppRunner.next();
        AppRunner.settle();
        System.out.println("PAY " + pay + " " + AppRunner.texts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.pay_commit).performClick();
        AppRunner.settle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + AppRunner.next());
    }
}
