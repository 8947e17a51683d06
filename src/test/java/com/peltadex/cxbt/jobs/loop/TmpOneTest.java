package com.peltadex.cxbt.jobs.loop;

import com.peltadex.cxbt.AppRunner;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpOneTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
    }

    @Test
    public void one() throws Exception {
        LocalLoopTest t = new LocalLoopTest();
        t.loggedOut();
        t.publishPostWithPhotoChannelAndPlace();
    }
}
