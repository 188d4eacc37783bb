package com.zaltenex.edu.component.notice;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.module.notice.message.OnAllNoticesChangedEvent;
import com.zaltenex.edu.module.notice.message.OnNotifyNoticesChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's Notice state; its module's presenters read it.
 */
public class NoticeComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Notice;
    }

    private List<String> allNotices = new ArrayList<>();
    private List<String> notifyNotices = new ArrayList<>();

    public List<String> getAllNotices() {
        return allNotices;
    }

    public List<String> getNotifyNotices() {
        return notifyNotices;
    }

    public void setAllNotices(List<String> notices) {
        allNotices = notices;
        EventBus.getDefault().post(new OnAllNoticesChangedEvent(notices));
    }

    public void setNotifyNotices(List<String> notices) {
        notifyNotices = notices;
        EventBus.getDefault().post(new OnNotifyNoticesChangedEvent(notices));
    }
}
