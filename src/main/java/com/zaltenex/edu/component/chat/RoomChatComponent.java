/*
 * Filters the IM service's callbacks down to room-chat traffic, keeps the teacher's room chat
 * settings, and checks each outgoing room message against them before sending. init registers one
 * IMListener on the message service and release removes it, so release relies on init having run.
 * Incoming room messages, status changes and recall changes are forwarded to every registered
 * RoomChatListener, while setting changes update the fields and post a local tip message to the
 * same listeners. sendMessage copies the service's full settings on its first call after they
 * become available, then reports either the sent message or a tip explaining the refusal.
 */
package com.zaltenex.edu.component.chat;

import android.text.TextUtils;

import com.zaltenex.edu.StateReporter;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.component.message.utils.MessageUtils;
import com.zaltenex.im.IMListener;
import com.zaltenex.im.IMListenerImpl;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.RoomChatSetting;
import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 课堂聊天 Component
 */
public class RoomChatComponent extends BaseComponent {
    /**
     * Set in init; every other method reaches the IM layer through this reference.
     */
    private MessageService messageService;
    private IMListener imListener;

    /**
     * Copy-on-write set: listeners can be added or removed while a callback loop is iterating over
     * it, and adding the same listener twice keeps a single copy.
     */
    private CopyOnWriteArraySet<RoomChatListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * 全员发言是否开启。true 表示可以发言，false 表示老师已屏蔽上课发言。
     */
    private boolean allChatEnabled = true;
    /**
     * 上次发送消息的时间
     */
    private long lastSendTime;
    /**
     * 我是否拥有聊天权限
     */
    private boolean myChatEnabled = true;

    /**
     * 我的聊天权限更新时附带的时间值
     */
    private long myChatEnableTime = 0;

    /**
     * 聊天的频率限制，大于 0 表示限制 [N] 秒可以发言一次
     */
    private long timeLimitSeconds = 0;

    /**
     * 每次发言长度的限制，大于 0 表示限制每次发言最多 [N] 个字
     */
    private long lengthLimit = 0;

    /**
     * Becomes true once sendMessage has copied a non-null RoomChatSetting; until then sendMessage
     * asks the service again on every call.
     */
    private boolean settingLoaded = false;


    @Override
    protected void release() {
        messageService.removeListener(imListener);
        listeners.clear();
    }

    @Override
    public ComponentType getType() {
        return ComponentType.RoomChat;
    }

    @Override
    protected void init() {
        messageService = (MessageService) getService(ServiceType.IM);

        imListener = new IMListenerImpl() {
            @Override
            public void onNewMessages(MessageType type, long groupId, List<Message> messages) {
                // Non-room batches are dropped whole; room batches are still filtered per message
                // below, and listeners receive the filtered list even when it ends up empty.
                if (type != MessageType.ROOM) {
                    return;
                }

                List<Message> roomMessages = filterRoomMessages(messages);
                for (RoomChatListener listener : listeners) {
                    listener.onNewMessages(roomMessages);
                }
            }

            @Override
            public void onMessageStatusChange(Message message) {
                if (isRoomMessage(message)) {
                    for (RoomChatListener listener : listeners) {
                        listener.onMessageStatusChange(message);
                    }
                }
            }

            @Override
            public void onMessageRecallChange(Message message) {
                if (isRoomMessage(message)) {
                    for (RoomChatListener listener : listeners) {
                        listener.onMessageRecallChange(message);
                    }
                }
            }

            @Override
            public void onRoomAllChatEnableUpdate(boolean enabled) {
                // Unlike the other setting callbacks, the tip here does not depend on what
                // updateAllChatEnabled returns.
                updateAllChatEnabled(enabled);
                String msgText = enabled ? "老师恢复了上课发言" : "老师屏蔽了上课发言";
                List<Message> messages = Collections.singletonList(MessageUtils.createTipMessage(msgText));
                for (RoomChatListener listener : listeners) {
                    listener.onNewMessages(messages);
                }
            }

            @Override
            public void onRoomMyChatEnableUpdate(boolean enabled, long enableTime) {
                // True when either the flag or the time value differs, so the same flag arriving
                // with a new time still posts a tip.
                if (updateMyChatEnabled(enabled, enableTime)) {
                    String msgText = enabled ? "老师恢复了您的发言" : "您被禁言了";
                    List<Message> messages = Collections.singletonList(MessageUtils.createTipMessage(msgText));
                    for (RoomChatListener listener : listeners) {
                        listener.onNewMessages(messages);
                    }
                }
            }

            @Override
            public void onRoomTimeLimitUpdate(long limit) {
                // A limit of 0 or below is treated as no interval limit, matching the
                // timeLimitSeconds > 0 check in sendMessage.
                if (updateTimeLimit(limit)) {
                    String msgText;
                    if (limit > 0) {
                        msgText = "老师限制学生每隔 [" + limit + "] 秒可以发送一次消息";
                    } else {
                        msgText = "老师取消了发言间隔限制";
                    }
                    List<Message> messages = Collections.singletonList(MessageUtils.createTipMessage(msgText));
                    for (RoomChatListener listener : listeners) {
                        listener.onNewMessages(messages);
                    }
                }
            }

            @Override
            public void onRoomLengthLimitUpdate(long limit) {
                if (updateLengthLimit(limit)) {
                    String msgText;
                    if (limit > 0) {
                        msgText = "老师限制每次发言最多 [" + limit + "] 字";
                    } else {
                        msgText = "老师取消了发言长度限制";
                    }
                    List<Message> messages = Collections.singletonList(MessageUtils.createTipMessage(msgText));
                    for (RoomChatListener listener : listeners) {
                        listener.onNewMessages(messages);
                    }
                }
            }
        };
        messageService.addListener(imListener);
    }

    public void addListener(RoomChatListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RoomChatListener listener) {
        listeners.remove(listener);
    }

    // 课堂全员赋予状态更新
    private boolean updateAllChatEnabled(boolean allChatEnabled) {
        // Each update method returns whether the stored value changed, which lets the callbacks
        // post a tip only on real changes.
        if (this.allChatEnabled != allChatEnabled) {
            this.allChatEnabled = allChatEnabled;
            return true;
        }
        return false;
    }

    // 课堂定向赋予状态更新
    private boolean updateMyChatEnabled(boolean myChatEnabled, long chatEnableTime) {
        if (this.myChatEnabled != myChatEnabled || this.myChatEnableTime != chatEnableTime) {
            this.myChatEnabled = myChatEnabled;
            this.myChatEnableTime = chatEnableTime;
            return true;
        }
        return false;
    }

    // 课堂发言时间间隔状态更新
    private boolean updateTimeLimit(long limitSeconds) {
        if (this.timeLimitSeconds != limitSeconds) {
            this.timeLimitSeconds = limitSeconds;
            return true;
        }
        return false;
    }

    // 课堂发言长度状态更新
    private boolean updateLengthLimit(long lengthLimit) {
        if (this.lengthLimit != lengthLimit) {
            this.lengthLimit = lengthLimit;
            return true;
        }
        return false;
    }

    /**
     * 发送一条聊天消息
     */
    public boolean sendMessage(String text) {
        boolean ret = false;
        Message msg = null;
        // Settings are pulled lazily here, not in init; a null result leaves the field defaults
        // (chat allowed, no limits) in place, and the next send tries again.
        if (!settingLoaded) {
            RoomChatSetting setting = messageService.getRoomChatSetting();
            if (setting != null) {
                // Message Service 中课堂聊天设置初始化完成
                allChatEnabled = !setting.isAllChatDisabled();
                timeLimitSeconds = setting.getTimeLimit();
                lengthLimit = setting.getLengthLimit();
                myChatEnabled = !setting.isMyChatDisabled();
                myChatEnableTime = setting.getMyChatEnableTime();
                // 聊天设置信息已获取, 初始化完成
                settingLoaded = true;
            }
        }

        // Checks run in this order and the first failing one wins; for example, an empty text gets
        // the empty-text tip even when chat is also blocked.
        if (TextUtils.isEmpty(text)) {
            msg = MessageUtils.createTipMessage("发言不能为空");
        } else if (!allChatEnabled) {
            msg = MessageUtils.createTipMessage("老师屏蔽了上课发言");
        } else if (!myChatEnabled) {
            msg = MessageUtils.createTipMessage("您被禁言了");
        } else if (timeLimitSeconds > 0 && System.currentTimeMillis() - lastSendTime < timeLimitSeconds * 1000) {
            msg = MessageUtils.createTipMessage("老师限制学生每隔 [" + timeLimitSeconds + "] 秒可以发送一次消息");
        } else if (lengthLimit > 0 && text.length() > lengthLimit) {
            msg = MessageUtils.createTipMessage("老师限制每次发言最多 [" + lengthLimit + "] 字");
        } else {
            StateReporter.reportSendChat();
            // Room messages are sent with group id 0. A non-null return counts as success and is
            // the only case that moves lastSendTime forward.
            msg = messageService.sendMessage(MessageType.ROOM, 0, text);
            if (msg != null) {
                ret = true;
                lastSendTime = System.currentTimeMillis();
            }
            if (!ret) {
                msg = MessageUtils.createTipMessage("消息发送失败");
            }
        }
        // Exactly one message reaches the listeners per call: the sent message on success,
        // otherwise a tip.
        List<Message> messages = Collections.singletonList(msg);
        for (RoomChatListener listener : listeners) {
            listener.onNewMessages(messages);
        }
        return ret;
    }

    /**
     * Builds a new list rather than changing the one passed in by the service, and keeps the
     * original order.
     */
    private List<Message> filterRoomMessages(List<Message> messages) {
        List<Message> roomMessages = new ArrayList<>();
        for (Message message : messages) {
            if (isRoomMessage(message)) {
                roomMessages.add(message);
            }
        }
        return roomMessages;
    }

    private boolean isRoomMessage(Message message) {
        // A null message would throw a NullPointerException here, since there is no null check.
        return message.getMessageType() == MessageType.ROOM;
    }

}
