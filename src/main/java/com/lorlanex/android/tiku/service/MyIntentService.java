/*
 * Keeps the kick-off check in step with the sign-in state. start() queues an intent, and the
 * IntentService handles it on its worker thread: it reads the stored sec token, then schedules or
 * cancels CheckKickoffWorker.
 */
package com.lorlanex.android.tiku.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.workers.CheckKickoffWorker;

/**
 * The app's start-up background work: while a user is signed in the kick-off check is scheduled,
 * otherwise it is cancelled.
 */
public class MyIntentService extends IntentService {

    private static final String EXTRA_FROM_LOGIN = "from_login";

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void start(Context context, boolean fromLogin) {
        context.startService(new Intent(context, MyIntentService.class).putExtra(EXTRA_FROM_LOGIN, fromLogin));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this off the main thread, one intent at a time, so overlapping starts
        // are handled in order.
        String secToken = UserHelper.getUserSecToken();
        // A null token and an empty token both count as signed out.
        if (secToken == null || secToken.isEmpty()) {
            CheckKickoffWorker.cancelWork(this);
        } else {
            CheckKickoffWorker.scheduleWork(this);
        }
    }
}
