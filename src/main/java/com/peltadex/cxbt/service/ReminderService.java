/*
 * Polls the bus-position endpoint for every saved arrival reminder and posts a notification when a
 * bus enters the window before the chosen station. pollTask drives checkReminders. Its results
 * arrive on the main thread and pass through checkReminder, busBetween and notifyOnce. The
 * notified set, shared across polls, allows one notification per reminder side. onStartCommand
 * starts the loop once, and onDestroy stops it and cancels calls still in flight.
 */
package com.peltadex.cxbt.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.bean.apibean.BusLineReminderBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.ApiStores;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.HomePageActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 公交到站提醒
 * Every POLL_INTERVAL it reads the reminders saved by BusTransReminderActivity and asks the server
 * where the buses of each reminder's line are (bus/line.json/{id}/{isupdown}/runinfo). A side of a
 * reminder (boarding or alighting) fires once a bus has reached its remind station, the station
 * `offset` stops before the chosen one, and has not yet passed the chosen one. Each side notifies
 * once while the service runs; changing the reminder arms it again.
 */
public class ReminderService extends Service {

    private static final long POLL_INTERVAL = 30 * 1000;
    private static final String CHANNEL_RING = "bus_reminder_ring";
    private static final String CHANNEL_SILENT = "bus_reminder_silent";

    /**
     * Created on the thread that builds the service, the main thread. So pollTask runs on the same
     * thread as the result callbacks, and notified needs no locking.
     */
    private final Handler handler = new Handler();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Held only in memory, so it empties when the service is recreated, and each side can then
     * fire again.
     */
    private final Set<String> notified = new HashSet<>();
    private ApiStores apiStores;
    private boolean polling = false;
    /**
     * Incremented for each notification so every one gets its own id and none replaces an earlier
     * one.
     */
    private int notifyId = 1;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            checkReminders();
            // Reschedules after each check, so the loop runs until onDestroy removes the pending
            // run. checkReminders only starts requests, so the next poll is timed from this run,
            // not from the replies.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once at creation, so it carries the api_key of that moment.
        apiStores = AppClient.retrofit().create(ApiStores.class);
        createChannels();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // HomePageActivity starts the service on every create; one poll loop is enough.
        if (!polling) {
            polling = true;
            handler.post(pollTask);
        }
        // If the process is killed, the system recreates the service as a fresh instance with
        // polling false, so the loop resumes.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        subscriptions.unsubscribe();
        polling = false;
        super.onDestroy();
    }

    private void checkReminders() {
        // Read again on every poll, so reminders added, edited or removed take effect by the next
        // poll without telling the service.
        Map<String, BusLineReminderBean> reminders =
                SPHelper.newInstance(getApplicationContext()).getBusReminder();
        for (final BusLineReminderBean reminder : reminders.values()) {
            // -1 marks a side with no chosen station, so a reminder with both sides at -1 has
            // nothing to watch.
            if (reminder == null || StringUtils.isEmpty(reminder.getId())
                    || (reminder.getOn() == -1 && reminder.getOff() == -1)) {
                continue;
            }
            // One request per reminder per poll. It runs on the io scheduler, and its result is
            // delivered on the main thread, where notified is touched.
            subscriptions.add(apiStores.getBusStateInLine(reminder.getId(), reminder.getIsUpDown())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BusStateInLineBean>>>() {
                        @Override
                        public void onSuccess(ApiResponseResult<List<BusStateInLineBean>> result) {
                            // A refused or empty answer is dropped, and the next poll tries again.
                            if (result.isSuccess() && result.getData() != null) {
                                checkReminder(reminder, result.getData());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            CXNTLoger.log("reminder", msg);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    })));
        }
    }

    private void checkReminder(BusLineReminderBean reminder, List<BusStateInLineBean> buses) {
        // Boarding side: with on = 5 and onOffset = 2, the window is rows 3 to 5. Any bus from two
        // stops before the boarding station up to the station itself fires it.
        if (reminder.getOn() != -1 && busBetween(buses, reminder.getOn() - reminder.getOnOffset(), reminder.getOn())) {
            // The key includes the row and the offset, so editing either one gives a key not yet
            // notified.
            notifyOnce(reminder, "on" + reminder.getOn() + "_" + reminder.getOnOffset(),
                    "即将到达" + reminder.getRealOn() + "，请准备上车");
        }
        if (reminder.getOff() != -1 && busBetween(buses, reminder.getOff() - reminder.getOffOffset(), reminder.getOff())) {
            notifyOnce(reminder, "off" + reminder.getOff() + "_" + reminder.getOffOffset(),
                    "即将到达" + reminder.getRealOff() + "，请准备下车");
        }
    }

    /**
     * on/off and the offsets are 0-based rows of the line's stations; a bus's distance is its
     * 1-based station number (fractional between stations). True when a bus is at the remind
     * row or past it but not yet past the chosen row.
     */
    private boolean busBetween(List<BusStateInLineBean> buses, int remindRow, int row) {
        for (BusStateInLineBean bus : buses) {
            // Shifts the 1-based distance to the 0-based row scale. With a window of 3 to 5, a
            // distance of 4.5 becomes 3.5 and is inside, while 7 becomes 6 and is past. Both
            // bounds are inclusive.
            float at = bus.getDistance() - 1;
            if (at >= remindRow && at <= row) {
                return true;
            }
        }
        return false;
    }

    private void notifyOnce(BusLineReminderBean reminder, String side, String text) {
        // The line id and direction prefix keep apart reminders whose rows and offsets match.
        String key = StringUtils.generateReminderId(reminder.getId(), reminder.getIsUpDown()) + side;
        // Set.add returns false for a key already present, which is what limits each side to one
        // notification.
        if (!notified.add(key)) {
            return;
        }
        boolean ring = reminder.getRingType() != BusStationModel.RingType.NONE;
        Intent intent = new Intent(this, HomePageActivity.class);
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all reminder notifications share one
        // PendingIntent that opens HomePageActivity.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, ring ? CHANNEL_RING : CHANNEL_SILENT)
                .setSmallIcon(R.mipmap.cxnt_lancher)
                .setContentTitle(reminder.getName() + "到站提醒")
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        if (ring) {
            // Before Android O the channel is ignored, so this adds the default sound, vibration
            // and lights. A silent reminder gets none of these.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId++, builder.build());
    }

    private void createChannels() {
        // Channels exist only from Android O on. The channels must be registered before the first
        // notify that names them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_RING, "到站提醒",
                    NotificationManager.IMPORTANCE_HIGH));
            NotificationChannel silent = new NotificationChannel(CHANNEL_SILENT, "到站提醒（静音）",
                    NotificationManager.IMPORTANCE_LOW);
            // Clears the channel sound so the silent channel never plays one.
            silent.setSound(null, null);
            manager.createNotificationChannel(silent);
        }
    }
}
