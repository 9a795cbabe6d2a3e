/*
 * Started service that ticks once a second and broadcasts how many milliseconds of reward time
 * remain. onStartCommand calls startTimer, which builds a new Timer and TimerTask and creates the
 * broadcast Intent. Each tick reads the stored reward deadline from the application's session
 * store. When AppLogger.isFreeAccessExpired reports expiry, the stored time is reset to zero, a
 * final 0 is broadcast and the timer is cancelled; onDestroy also cancels it.
 */
package com.lg.remote.controls.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lg.remote.controls.app.MyApplication;
import com.lg.remote.controls.utils.AppLogger;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class FreeAccessServices extends Service {
    /**
     * Action of the broadcast; receivers read the remaining milliseconds from the "Time" extra.
     */
    public static String ACTION_TIME_FREE_ACCESS = "TIME_FREE_ACCESS";
    Intent timeIntent;
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void sendRemainingTime(long remainingTime) {
        timeIntent.putExtra("Time", remainingTime);
        sendBroadcast(timeIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    public void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (AppLogger.isFreeAccessExpired()) {
                        MyApplication.companion.getInstance().getSessionStore().setRewardTime(0L);
                        sendRemainingTime(0L);
                        stopTimer();
                    } else {
                        // Remaining time is the stored deadline minus now: a deadline of
                        // 1,000,060,000 at a clock of 1,000,000,000 broadcasts 60,000, one minute.
                        long diff = MyApplication.companion.getInstance().getSessionStore().getRewardTime() - System.currentTimeMillis();
                        sendRemainingTime(diff);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    public void startTimer() {
        timer = new Timer();
        createTimerTask();
        // The first run comes after one second and then one every second, on the Timer's own
        // background thread.
        timer.schedule(timerTask, 1000, 1000);
        timeIntent = new Intent(ACTION_TIME_FREE_ACCESS);

    }

    public void stopTimer() {
        // Does nothing when no timer exists, so a call from the task followed by one from
        // onDestroy has no extra effect.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startTimer();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }
}
