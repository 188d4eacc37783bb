/*
 * Builds all class components in one fixed array and registers each in an EnumMap by its type.
 * Each component's service getter is set before it is initialised, so its init can read services.
 * getComponent looks components up by type, and release tears them all down and empties the map.
 */
package com.zaltenex.edu.base.component;

import android.content.Context;

import com.zaltenex.edu.base.service.IServiceGetter;
import com.zaltenex.edu.component.ad.AdComponent;
import com.zaltenex.edu.component.answercard.AnswerCardComponent;
import com.zaltenex.edu.component.assistant.AssistantComponent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.conversation.ConversationComponent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.goods.GoodsComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.notice.NoticeComponent;
import com.zaltenex.edu.component.setting.SettingComponent;
import com.zaltenex.edu.component.share.ShareComponent;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.videoquality.QualityComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.whiteboard.WhiteboardComponent;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.signal.SignalComponent;

import java.util.EnumMap;
import java.util.Map;

/**
 * Creates every component of a class, hands each the service getter and initialises them in order;
 * release runs in reverse order.
 */
public class ComponentManager {
    private final IServiceGetter serviceGetter;
    /**
     * EnumMap iterates in ComponentType declaration order, not insertion order, and that order
     * governs release.
     */
    private final Map<ComponentType, BaseComponent> components = new EnumMap<>(ComponentType.class);

    public ComponentManager(IServiceGetter serviceGetter) {
        this.serviceGetter = serviceGetter;
    }

    public void init(Context context) {
        // The array lists components in the same order as ComponentType. Release's backward walk
        // is the exact reverse of this init order only while the two orders agree.
        BaseComponent[] all = {
                new MicComponent(context), new RoomChatComponent(), new AssistantComponent(),
                new ConversationComponent(), new NoticeComponent(), new CameraComponent(),
                new AnswerCardComponent(), new ViewStateComponent(), new WhiteboardComponent(),
                new SignalComponent(), new SettingComponent(), new GoodsComponent(), new QualityComponent(),
                new AdComponent(), new ShareComponent(), new RankComponent(), new CoursewareComponent(),
                new TeacherInfoComponent()};
        for (BaseComponent component : all) {
            // The getter is set before init, so services are readable from onInit.
            component.setServiceGetter(serviceGetter);
            // Registered before its own init, so getComponent finds this component during that
            // init but not the ones after it. Example: during MicComponent's init, only Mic is in
            // the map.
            components.put(component.getType(), component);
            // If two components reported the same type, the later one would replace the earlier
            // one in the map.
            component.init();
        }
    }

    public void release() {
        // Copies the values to an array so the loop can walk backwards; with 18 entries it runs i
        // from 17 down to 0, releasing the last ComponentType first.
        BaseComponent[] all = components.values().toArray(new BaseComponent[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            all[i].release();
        }
        // Cleared after release, so getComponent returns null afterwards and a new init can refill
        // the map.
        components.clear();
    }

    public IComponent getComponent(ComponentType type) {
        // Null for a type that is not registered, before init and after release.
        return components.get(type);
    }
}
