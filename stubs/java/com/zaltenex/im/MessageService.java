/*
 * Stand-in for the maker's IM client (com.zaltenex.im.MessageService, not served). No IM server is
 * reached: a login with a uid and token answers LOADING then SUCCESS (else FAILED) through the
 * listeners; a room message sent comes back to the sender's listeners as sent and to every other
 * client logged in with the same app id as a new message; while logged in it follows the network
 * through NetworkWatcher (no network: LOADING; back again: SUCCESS); the teacher's room settings are played
 * by the methods under "teacher side", which a run or a test calls.
 */
package com.zaltenex.im;

import android.content.Context;

import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;
import com.zaltenex.im.user.RoleType;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessageService {
    private static final CopyOnWriteArraySet<MessageService> ONLINE = new CopyOnWriteArraySet<>();

    private final CopyOnWriteArraySet<IMListener> listeners = new CopyOnWriteArraySet<>();
    private final String appId;
    private final RoleType role;
    private final Context context;
    private final IMLog log;
    private NetworkWatcher watcher;
    private long uid;
    private RoomChatSetting setting;

    public MessageService(Context context, int orgId, String appId, String imKey, RoleType role, String imPath, IMLog log) {
        this.context = context;
        this.appId = appId;
        this.role = role;
        this.log = log;
    }

    public void addListener(IMListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IMListener listener) {
        listeners.remove(listener);
    }

    public void login(long uid, String token, long ackInfo, long lessonInfo) {
        state(ServiceState.LOADING);
        if (uid <= 0 || token == null || token.isEmpty()) {
            log.e("IM", "login refused for uid " + uid);
            state(ServiceState.FAILED);
            return;
        }
        this.uid = uid;
        setting = new RoomChatSetting();
        ONLINE.add(this);
        log.i("IM", "login " + uid);
        state(ServiceState.SUCCESS);
        if (watcher == null) {
            watcher = new NetworkWatcher(status -> state(status == 0 ? ServiceState.LOADING : ServiceState.SUCCESS), log);
            watcher.start(context);
        }
    }

    public void logout() {
        if (watcher != null) {
            watcher.stop();
            watcher = null;
        }
        if (ONLINE.remove(this)) {
            setting = null;
            state(ServiceState.LOGOUT);
        }
    }

    public void destroy() {
        logout();
        listeners.clear();
    }

    /** Null until login has loaded the room settings. */
    public RoomChatSetting getRoomChatSetting() {
        return setting;
    }

    /** Returns the sent message, or null when not logged in. */
    public Message sendMessage(MessageType type, long groupId, String text) {
        if (!ONLINE.contains(this)) {
            return null;
        }
        Message message = new Message(type, uid, role, text, Message.STATUS_SENT);
        for (IMListener l : listeners) {
            l.onMessageStatusChange(message);
        }
        for (MessageService other : ONLINE) {
            if (other != this && other.appId.equals(appId)) {
                for (IMListener l : other.listeners) {
                    l.onNewMessages(type, groupId, Collections.singletonList(message));
                }
            }
        }
        return message;
    }

    private void state(ServiceState state) {
        for (IMListener l : listeners) {
            l.onStateChange(state);
        }
    }

    // ---- teacher side ----

    /** Recalls a message for every client logged in with the same app id. */
    public void recallMessage(Message message) {
        for (MessageService client : ONLINE) {
            if (client.appId.equals(appId)) {
                for (IMListener l : client.listeners) {
                    l.onMessageRecallChange(message);
                }
            }
        }
    }

    public void setAllChatEnabled(boolean enabled) {
        setting.allChatDisabled = !enabled;
        for (IMListener l : listeners) {
            l.onRoomAllChatEnableUpdate(enabled);
        }
    }

    public void setMyChatEnabled(boolean enabled, long enableTime) {
        setting.myChatDisabled = !enabled;
        setting.myChatEnableTime = enableTime;
        for (IMListener l : listeners) {
            l.onRoomMyChatEnableUpdate(enabled, enableTime);
        }
    }

    public void setTimeLimit(long seconds) {
        setting.timeLimit = seconds;
        for (IMListener l : listeners) {
            l.onRoomTimeLimitUpdate(seconds);
        }
    }

    public void setLengthLimit(long chars) {
        setting.lengthLimit = chars;
        for (IMListener l : listeners) {
            l.onRoomLengthLimitUpdate(chars);
        }
    }
}
