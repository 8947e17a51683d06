/*
 * Starts the server replacement, points the app's API and web URLs at it through system
 * properties, and then runs the start method through JUnit so that Robolectric hosts the app.
 * start reaches the first screen past the splash through AppRunner.startApp and prints that
 * activity, its current tab tag and its visible texts. The trace of each failure is printed, the
 * server is stopped, and the exit code is 0 on success and 1 otherwise.
 */
package com.peltadex.cxbt;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import cxbtserver.Server;

/**
 * Starts the server replacement and the app, under Robolectric as its host, and prints the screen
 * that the app reaches: the activity, the tab and the texts shown. No test: surefire does not run
 * it; `mvn -B -q process-test-classes exec:exec` does (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Server server = Server.start(0);
        // Both properties are set before JUnitCore runs start, because Robolectric creates the
        // Application only then, and the app has to find the URLs at that point.
        System.setProperty("cxbt.api.url", server.baseUrl());
        System.setProperty("cxbt.web.url", server.baseUrl());
        System.out.println("Server replacement on " + server.baseUrl());
        // Request.method runs only start, under the class's Robolectric runner.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity activity = AppRunner.startApp();
        System.out.println("Screen: " + activity.getClass().getName());
        View tabs = activity.findViewById(android.R.id.tabhost);
        if (tabs instanceof FragmentTabHost) {
            System.out.println("Tab: " + ((FragmentTabHost) tabs).getCurrentTabTag());
        }
        System.out.println("Texts: " + AppRunner.texts(activity.getWindow().getDecorView()));
    }
}
