/*
 * Receives callbacks from the Xiaomi push SDK and forwards them into the app's push layer. Every
 * callback lets the SDK base class run and logs the raw message through HqPushLog. It then looks
 * up the listener held by the HqPushManager singleton and passes on only title and content, plus a
 * foreground flag for arrived notifications. When no listener has been set, each callback only
 * logs. A successful registration also stores the returned token in HqPushManager before the
 * listener hears of it.
 */
package com.lorlanex.android.push.mi;

import android.content.Context;
import android.text.TextUtils;

import com.edu.push.IPushClient;
import com.lorlanex.android.push.HqPushLog;
import com.lorlanex.android.push.HqPushManager;
import com.lorlanex.android.push.IPushMessageHandleListener;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own; the listener is re-read on every callback, so a listener set after
 * startup is picked up by the next message.
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        HqPushLog.log("MiPushReceiver-onCommandResult: " + message.toString());
        super.onCommandResult(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        HqPushLog.log("MiPushReceiver-onNotificationMessageArrived: " + message.toString());

        // Null until TikuApp's push setup registers a handler, which happens only in the main
        // process and only when phone-state permission is granted.
        IPushMessageHandleListener pushMessageHandle = HqPushManager.getInstance().getPushMessageHandleListener();
        if (pushMessageHandle != null) {

            // shown in foreground unless the extras say otherwise
            boolean notifyForeground = false;
            Map<String, String> extras = message.getExtra();
            // Example: no notify_foreground key gives true, "1" gives true, and "0" or any other
            // value gives false.
            if(!extras.containsKey("notify_foreground") || TextUtils.equals("1", extras.get("notify_foreground"))) {
                notifyForeground = true;
            }

            // Only title, content and the flag are forwarded; the extras and other message fields
            // stay behind.
            pushMessageHandle.onNotificationMessageArrived(context, message.getTitle(), message.getContent(), notifyForeground);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        HqPushLog.log("MiPushReceiver-onNotificationMessageClicked: " + message.toString());

        IPushMessageHandleListener pushMessageHandle = HqPushManager.getInstance().getPushMessageHandleListener();
        if (pushMessageHandle != null) {
            // Same lookup as for arrival, but without a foreground flag.
            pushMessageHandle.onNotificationMessageClicked(context, message.getTitle(), message.getContent());
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        HqPushLog.log("MiPushReceiver-onReceivePassThroughMessage: " + message.toString());

        IPushMessageHandleListener pushMessageHandle = HqPushManager.getInstance().getPushMessageHandleListener();
        if (pushMessageHandle != null) {
            // Pass-through messages reach a separate listener method from notifications, again
            // with title and content only.
            pushMessageHandle.onThroughMessageArrived(context, message.getTitle(), message.getContent());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        HqPushLog.log("MiPushReceiver-onReceiveRegisterResult: " + message.toString());

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument carries the registration token; a missing or empty argument
        // list yields null, which is then stored and forwarded as is.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; failed registrations and other commands are only logged
            // above.
            if (message.getResultCode() == 0L) {
                // The token is stored under the Mi push way before the listener runs, so the
                // manager already holds it when onRegisterSuccess is called.
                HqPushManager.getInstance().setPushToken(IPushClient.KPUSH_WAY.KPUSH_WAY_MIPUSH, cmdArg1);
                
                IPushMessageHandleListener pushMessageHandle = HqPushManager.getInstance().getPushMessageHandleListener();
                if (pushMessageHandle != null) {
                    pushMessageHandle.onRegisterSuccess(context, cmdArg1);
                }
            }
        }
    }
}
