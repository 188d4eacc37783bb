/*
 * Registers the app's push notification channel with default importance and a name from string
 * resources. On releases before Android O it returns at once, since notification channels exist
 * only from API 26.
 */
package com.lorlanex.android.tiku.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.android.tiku.linchuangyishi.R;

public final class NotificationUtils {

    /** The channel of push notifications. */
    public static final String CHANNEL_PUSH = "push";

    private NotificationUtils() {
    }

    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A later call with the same channel id does not add a second channel; the platform
        // updates the existing one's name instead.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_PUSH,
                context.getString(R.string.notification_channel_push), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
