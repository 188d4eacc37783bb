/*
 * Turns push events into system notifications, or into a launch of the app. Arrived messages are
 * shown only when the push layer flags them for the foreground, and pass-through messages are
 * always shown. Both paths go through notify, which builds a notification on the push channel
 * whose tap reopens the launcher activity with the message content as an extra. A click on a
 * notification posted by the push layer itself starts the same launcher intent directly.
 */
package com.lorlanex.android.tiku.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.tiku.linchuangyishi.R;
import com.lorlanex.android.push.HqPushLog;
import com.lorlanex.android.push.IPushMessageHandleListener;
import com.lorlanex.android.tiku.utils.NotificationUtils;

/**
 * The app's handling of pushed messages: an arrived message meant for the foreground and a
 * pass-through message are shown as notifications; a click opens the app.
 */
public class PushMessageHandler implements IPushMessageHandleListener {

    public static final String EXTRA_PUSH_CONTENT = "push_content";

    @Override
    public void onNotificationMessageArrived(Context context, String title, String content, boolean notifyForeground) {
        // When the flag is false nothing is posted here.
        if (notifyForeground) {
            notify(context, title, content);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, String title, String content) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so the
        // click is then ignored.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // The callback's context need not be an Activity, and starting an activity from any
            // other context requires FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_PUSH_CONTENT, content));
        }
    }

    @Override
    public void onThroughMessageArrived(Context context, String title, String content) {
        notify(context, title, content);
    }

    @Override
    public void onRegisterSuccess(Context context, String regId) {
        HqPushLog.log("push registered: " + regId);
    }

    private static void notify(Context context, String title, String content) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // From Android O on, a notification must name a channel or it is not shown, so the channel
        // constructor is used there and the plain one below it.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, NotificationUtils.CHANNEL_PUSH)
                : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // Without a launch intent the notification still appears, but tapping it only dismisses
        // it.
        if (open != null) {
            open.putExtra(EXTRA_PUSH_CONTENT, content);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id comes from the text. A second message with the same title and
        // content replaces the first, while any other text stacks as a new entry. A null title or
        // content is concatenated as "null", so it throws nothing here.
        manager.notify((title + content).hashCode(), builder.build());
    }
}
