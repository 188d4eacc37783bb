/*
 * Callbacks for push events: notification arrival and click, pass-through messages and
 * registration. Each receives a context, plus the message's title and content or the registration
 * id.
 */
package com.lorlanex.android.push;

import android.content.Context;

/** Receives what the vendor push channels deliver. */
public interface IPushMessageHandleListener {

    void onNotificationMessageArrived(Context context, String title, String content, boolean notifyForeground);

    void onNotificationMessageClicked(Context context, String title, String content);

    void onThroughMessageArrived(Context context, String title, String content);

    void onRegisterSuccess(Context context, String regId);
}
