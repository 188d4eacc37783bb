/*
 * Drives the push receiver through real broadcasts and checks what reaches the HqPushManager
 * listener and its token store. setUp installs a listener that turns each callback into one text
 * line in calls. send broadcasts one Intent carrying a MiPushMessage or MiPushCommandMessage and
 * idles the main looper, so the lines appear in send order. message and register build those
 * payloads, and each test then compares the whole calls list and the token stored for the mipush
 * way.
 */
package com.lorlanex.android.push.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.edu.push.IPushClient;
import com.lorlanex.android.push.HqPushManager;
import com.lorlanex.android.push.IPushMessageHandleListener;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

    /**
     * JUnit makes a fresh instance for each test method, so this list starts empty every time; the
     * listener reaches it through the enclosing instance.
     */
    private final List<String> calls = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Replaces any listener an earlier test set on the shared singleton, so callbacks land
        // only in this test's list.
        HqPushManager.getInstance().setPushMessageHandleListener(new IPushMessageHandleListener() {
            public void onNotificationMessageArrived(Context c, String title, String content, boolean foreground) {
                calls.add("arrived " + title + " " + content + " " + foreground);
            }

            public void onNotificationMessageClicked(Context c, String title, String content) {
                calls.add("clicked " + title + " " + content);
            }

            public void onThroughMessageArrived(Context c, String title, String content) {
                calls.add("through " + title + " " + content);
            }

            public void onRegisterSuccess(Context c, String regId) {
                calls.add("registered " + regId);
            }
        });
    }

    private void send(String action, String key, java.io.Serializable value) {
        app.sendBroadcast(new Intent(action).putExtra(key, value));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver now, before
        // the next send or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MiPushMessage message(String content, int passThrough, boolean notified, String notifyForeground) {
        MiPushMessage message = new MiPushMessage();
        message.setTitle("title");
        message.setContent(content);
        message.setPassThrough(passThrough);
        message.setNotified(notified);
        // With a null argument the extra is left out, which tests the absent case; otherwise the
        // value is the only entry in the extras map.
        if (notifyForeground != null) {
            message.setExtra(Collections.singletonMap("notify_foreground", notifyForeground));
        }
        return message;
    }

    private static MiPushCommandMessage register(long resultCode, String regId) {
        MiPushCommandMessage command = new MiPushCommandMessage();
        command.setCommand("register");
        command.setResultCode(resultCode);
        // The registration id is the single command argument, and the test expects it back as the
        // stored token.
        command.setCommandArguments(Collections.singletonList(regId));
        return command;
    }

    @Test
    public void messagesReachTheListenerAndRegisterStoresTheToken() {
        // The test expects these four paths: MESSAGE_ARRIVED gives arrived with foreground true
        // when the extra is absent; RECEIVE_MESSAGE with passThrough 0 and notified true gives
        // clicked; passThrough 1 gives through; and a register command with result code 0 gives
        // registered.
        send("com.xiaomi.mipush.MESSAGE_ARRIVED", "key_message", message("a", 0, false, null));
        send("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", message("b", 0, true, null));
        send("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", message("c", 1, false, null));
        send("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_command", register(0, "reg-1"));

        assertEquals(List.of("arrived title a true", "clicked title b", "through title c", "registered reg-1"), calls);
        assertEquals("reg-1", HqPushManager.getInstance().getPushToken(IPushClient.KPUSH_WAY.KPUSH_WAY_MIPUSH));
    }

    @Test
    public void notifyForegroundOnlyWhenAbsentOrOne() {
        // Only "1" or no extra counts as foreground, so "0" gives false.
        send("com.xiaomi.mipush.MESSAGE_ARRIVED", "key_message", message("x", 0, false, "0"));
        send("com.xiaomi.mipush.MESSAGE_ARRIVED", "key_message", message("y", 0, false, "1"));

        assertEquals(List.of("arrived title x false", "arrived title y true"), calls);
    }

    @Test
    public void failedRegisterStoresNoToken() {
        // A non-zero result code on the ERROR action must reach no callback and must leave the
        // token unset.
        send("com.xiaomi.mipush.ERROR", "key_command", register(70000001L, "reg-2"));

        assertEquals(List.of(), calls);
        assertNull(HqPushManager.getInstance().getPushToken(IPushClient.KPUSH_WAY.KPUSH_WAY_MIPUSH));
    }
}
