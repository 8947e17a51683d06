/*
 * Drives the app under Robolectric as a user does. startServer sets up the server replacement and
 * the URL properties before the Application exists. launch and start build activities from
 * intents, and next picks up an activity that the app asked for. The app's time moves only when
 * run or settle turn the main looper, and each pairs this with short real sleeps so that
 * background server calls can answer. Taps go through tappable, which lays the window out and
 * checks the view; find, texts and rowAt search the view tree. The server field is the only state
 * held between calls.
 */
package com.peltadex.cxbt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.peltadex.cxbt.ui.activity.splash.SplashActivity;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.HomeChannelView;
import com.peltadex.cxbt.ui.activity.splash.WelcomeGuideActivity;

import cxbtserver.Server;

/**
 * Runs the app as Android runs it, under Robolectric, against the server replacement: the
 * launcher activity from the manifest, then each activity that the app starts. Used by the
 * launcher and by the tests.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /**
     * Set only when this class started the server itself, so that the next startServer can stop
     * it; it stays null when cxbt.api.url was already set from outside.
     */
    private static Server server;

    /**
     * Starts the server replacement afresh from its seed, unless the app is pointed at another
     * one, and points the app at it, so that each test class finds the seeded data. It must run
     * before Robolectric creates the Application (a test's @BeforeClass).
     */
    public static synchronized void startServer() {
        // Stopping the earlier instance and clearing the API property makes the check below start
        // a fresh one, so data changed by the last test class is gone; cxbt.web.url is overwritten
        // below rather than cleared.
        if (server != null) {
            server.stop();
            server = null;
            System.clearProperty("cxbt.api.url");
        }
        // An API URL that was set before any server of ours existed is left alone, and the app
        // then talks to that server.
        if (System.getProperty("cxbt.api.url") == null) {
            server = Server.start(0);
            System.setProperty("cxbt.api.url", server.baseUrl());
            System.setProperty("cxbt.web.url", server.baseUrl());
        }
    }

    /**
     * Calls the server replacement straight, not through the app, as the user logged in here (if
     * any), with this JSON body (null for none); fails unless it answers 200, and gives its answer.
     */
    public static JsonObject callServer(String method, String path, String json) throws IOException {
        // replaceFirst adds a slash only when the base lacks one, so both "base" and "base/" join
        // with the path as "base/path".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cxbt.api.url").replaceFirst("/?$", "/") + path).openConnection();
        c.setRequestMethod(method);
        // Sent on every call, so the server sees the same user as the app does.
        c.setRequestProperty("api_key", UserHelper.getApiUserKey(app()));
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body has to be written before getResponseCode, because asking for the code sends
            // the request and nothing can be written after it.
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, even another 2xx, and the message gives the
        // method, the path and the code.
        if (c.getResponseCode() != 200) {
            throw new AssertionError(method + " " + path + " answered " + c.getResponseCode());
        }
        // The answer must be a JSON object; for an array or a bare value, getAsJsonObject throws.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The server replacement's test-only call: the order counts as paid. */
    public static void markPaid(String orderId) throws IOException {
        // The path is relative to the API URL. The answer is dropped, so only the 200 check
        // counts.
        callServer("POST", "__test/markPaid/" + orderId, null);
    }

    public static Application app() {
        // The Application that Robolectric made for the current test, which is a new one for each
        // test.
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the launcher starts. */
    public static Activity launch() {
        // The crash reporter that the Application sets up ends the process on an uncaught
        // exception; here a thread that fails prints its trace and the test goes on to see it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // ButterKnife turns clicks off after each click until a task on the main looper turns
        // them on again; a test that ended before that task ran would leave them off.
        try {
            // enabled is a static flag shared by every debouncing listener, so setting it once
            // through reflection turns clicks on again for the whole app.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The intent that a launcher gets for the manifest's launcher activity. If there is none
        // it is null, and start then fails with a NullPointerException.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The class named by the intent's component is loaded and built with that intent; an
            // intent with no component fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible, as a
            // real launch does.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from its launcher and goes on as a new user does until the first screen past
     * the splash: through the welcome guide on a first run (to its last page, then a tap on its
     * image), else through the splash countdown.
     */
    public static Activity startApp() {
        Activity activity = launch();
        // The loop ends at the first activity that is neither the guide nor the splash.
        while (activity instanceof WelcomeGuideActivity || activity instanceof SplashActivity) {
            if (activity instanceof WelcomeGuideActivity) {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
                // Goes straight to the guide's last page, where its image takes the tap that moves
                // on.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                View image = lastClickable(pager);
                tap(image);
            } else {
                // 8000 ms of looper time gives the splash its delay and its server calls; if the
                // splash needed more, it would start nothing and the check below would fail.
                run(8000);
            }
            settle();
            Activity next = next();
            if (next == null) {
                throw new IllegalStateException(activity.getClass().getSimpleName() + " started nothing");
            }
            activity = next;
        }
        // Another second lets the reached screen's own server calls answer before the caller looks
        // at it.
        run(1000);
        return activity;
    }

    private static View lastClickable(View view) {
        // A view with a click listener counts, and a later match in any child replaces the earlier
        // one. The result is therefore the last such view in depth-first order, children after
        // their parent, or null.
        View found = view.hasOnClickListeners() ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = lastClickable(group.getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** Starts the next activity that the app asked for, or gives null. */
    public static Activity next() {
        // Robolectric drops the intent once it is taken, so each started activity is built only
        // once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper for this much of the app's time, letting the server calls finish. */
    public static void run(long millis) {
        // Steps of 100 ms round up: 1100 gives 11 steps and 150 gives 2, so 200 ms. Zero or a
        // negative value gives no step, only the settle.
        for (long done = 0; done < millis; done += 100) {
            pause();
            // idleFor moves the looper clock on and runs what falls due, so delayed posts and
            // timers fire in order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The closing settle picks up results that background calls posted during the last step.
        settle();
    }

    /** Runs what is due on the main looper until the background calls have answered. */
    public static void settle() {
        // Twenty rounds of 25 ms give background threads about half a second of real time. idle
        // runs only tasks that are already due and leaves the clock alone, so delayed tasks keep
        // waiting.
        for (int i = 0; i < 20; i++) {
            pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller. Every later sleep then throws at once,
            // so the remaining rounds go on without pausing.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Taps the home tile with this title, paging through the tile grid to find it, and gives the
     * activity that the tap started (null if none).
     */
    public static Activity openTile(Activity home, String title) {
        // If the home screen has no HomeChannelView with a ViewPager, find gives null and the next
        // line fails with a NullPointerException.
        HomeChannelView channels = find(home.getWindow().getDecorView(), HomeChannelView.class);
        ViewPager pager = find(channels, ViewPager.class);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // A ViewPager keeps only pages near the current one as children, so each page is made
            // current in turn before its grids are searched; each child is taken to be a GridView.
            pager.setCurrentItem(page);
            settle();
            for (int g = 0; g < pager.getChildCount(); g++) {
                GridView grid = (GridView) pager.getChildAt(g);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View tile = grid.getChildAt(i);
                    // The title must equal one whole trimmed text of the tile, not a part of one.
                    if (texts(tile).contains(title)) {
                        // getPositionForView turns the child into its adapter position, so that
                        // tapItem can scroll to it and click through the adapter.
                        tapItem(grid, grid.getPositionForView(tile));
                        settle();
                        return next();
                    }
                }
            }
        }
        throw new IllegalArgumentException("no home tile " + title);
    }

    /** Logs in through the app's password login screen, as a user does. */
    public static void login(String phone, String password) {
        // The login screen is started directly rather than through the app's navigation, and any
        // activity the login then starts stays queued for next.
        Activity login = start(new Intent(app(), LoginOldVersionActivity.class));
        ((EditText) login.findViewById(R.id.login_username_editview)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_editview)).setText(password);
        tap(login.findViewById(R.id.login_image_button));
        settle();
        // Checked after settle, because the login answer arrives on a background call.
        if (!UserHelper.loginStatus(app())) {
            throw new IllegalStateException("login refused for " + phone);
        }
    }

    /**
     * Taps the view as a user does: it fails unless the view is shown (it and every parent
     * visible, in a window), has a size once laid out, and is enabled.
     */
    public static void tap(View view) {
        tappable(view);
        view.performClick();
    }

    /**
     * Taps the row at this adapter position of a list or grid, scrolled to it as a user scrolls;
     * the row must then be on screen.
     */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        View row = rowAt(list, position);
        tappable(row);
        // The adapter's id for the position is passed along, as a list passes it to its item click
        // listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Gives the row at this adapter position as the list shows it, scrolled to it first if it is
     * off screen, as a user scrolls.
     */
    public static View rowAt(android.widget.AdapterView<?> list, int position) {
        settle();
        // A list that is waiting for layout has no children for its rows yet; laying out the whole
        // window gives it them.
        if (list.isLayoutRequested()) {
            layOut(list.getRootView());
        }
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // setSelection moves the position into view, and the layout that follows creates its
            // row.
            list.setSelection(position);
            layOut(list.getRootView());
        }
        // The child index is the position minus the first visible one: with 4 visible first and
        // position 6, child 2 is returned. An index out of range gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tappable(View view) {
        if (view == null) {
            throw new AssertionError("no view to tap");
        }
        String name = describe(view);
        // The name is taken before anything else so that every failure can name the view. settle
        // then lets pending UI work run before the view's state is read.
        settle();
        View root = view.getRootView();
        // A root width of 0 means the window was never laid out; only then is it laid out here, so
        // an existing layout is kept.
        if (root.getWidth() == 0) {
            layOut(root);
        }
        // isShown is false if the view or any ancestor is not visible, or if the view is not
        // attached to a window.
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size");
        }
        if (!view.isEnabled()) {
            throw new AssertionError(name + " is disabled");
        }
    }

    /**
     * Lays the window's views out again, as a frame does, at the window's size (1080 x 1920 for a
     * view that has none yet): the test host lays nothing out on its own after a change.
     */
    public static void layOut(View root) {
        // A root that is 0 by 0 is laid out at 1080 by 1920; one that is already 720 wide keeps
        // 720, and the same rule applies to each side separately.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    private static String describe(View view) {
        try {
            // getResourceEntryName throws for a view with no id or with an id the resources do not
            // hold, and the class name serves instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The first view of the given type at or below the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, with the view itself checked before its children; the first match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so texts
        // inside hidden containers are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the others trimmed, so " 12 " adds "12".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
