/*
 * Checks that a first start, through the welcome guide or the splash, lands on HomePageActivity
 * with first_open stored as true. It then checks that every tile of each CHANNEL body in the home
 * config the app stored appears on some page of the tile grid. The server is started fresh from
 * its seed once for the class, before Robolectric creates the Application.
 */
package com.peltadex.cxbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.model.model.HomeConfigBody;
import com.peltadex.cxbt.model.model.HomeConfigContent;
import com.peltadex.cxbt.ui.activity.HomePageActivity;
import com.peltadex.cxbt.ui.view.HomeChannelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void launcherReachesHomePageWithTheServersTiles() {
        Activity home = AppRunner.startApp();
        assertEquals(HomePageActivity.class, home.getClass());
        assertTrue(PreferenceHelper.readBoolean(home, "first_open"));

        // The tile grid pages through a ViewPager: each page is shown in turn.
        HomeChannelView channels = AppRunner.find(home.getWindow().getDecorView(), HomeChannelView.class);
        ViewPager pager = AppRunner.find(channels, ViewPager.class);
        List<String> shown = new ArrayList<String>();
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            AppRunner.settle();
            // Texts are gathered from every page, so a tile is found whichever page holds it;
            // duplicate texts do no harm, since only contains is checked.
            shown.addAll(AppRunner.texts(pager));
        }

        // The home config that the Application fetched from the server and stored.
        HomeConfig config = new Gson().fromJson(
                PreferenceHelper.readString(home, "homepage_config"), HomeConfig.class);
        int tiles = 0;
        for (HomeConfigBody body : config.getHOME_BODY()) {
            if ("CHANNEL".equals(body.getTYPE())) {
                for (HomeConfigContent tile : body.getCONTENT()) {
                    assertTrue(tile.getTITLE() + " not shown in " + shown, shown.contains(tile.getTITLE()));
                    tiles++;
                }
            }
        }
        // Fails a config with no CHANNEL tiles, for which the loop above would pass without
        // checking anything.
        assertTrue(tiles > 0);
    }
}
