package com.peltadex.cxbt.jobs.traffic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.peltadex.cxbt.AppRunner;
import com.peltadex.cxbt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTrafficTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void trafficMap() {
        Activity t = AppRunner.openTile(AppRunner.startApp(), "路况");
        AppRunner.run(1000);
        System.out.println("W1 " + t.getClass() + AppRunner.texts(t.getWindow().getDecorView()));
    }

    @Test
    public void video() {
        Activity v = AppRunner.openTile(AppRunner.startApp(), "监控");
        AppRunner.run(1000);
        System.out.println("W2 " + v.getClass() + AppRunner.texts(v.getWindow().getDecorView()));
        RecyclerView cats = (RecyclerView) v.findViewById(R.id.id_recyclerview_horizontal);
        cats.getChildAt(0).performClick();
        AppRunner.settle();
        System.out.println("W3 " + AppRunner.texts(v.getWindow().getDecorView()));
        RecyclerView places = (RecyclerView) v.findViewById(R.id.place_list);
        places.getChildAt(0).performClick();
        AppRunner.settle();
        Activity p = AppRunner.next();
        AppRunner.settle();
        System.out.println("W4 " + p.getClass() + AppRunner.texts(p.getWindow().getDecorView()));
    }
}
