/*
 * Reports ComponentType.Setting and holds one flag, danmakuOpen, which starts true and is read
 * through isDanmakuOpen.
 */
package com.zaltenex.edu.component.setting;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Setting state; its module's presenters read it.
 */
public class SettingComponent extends BaseComponent {
    private boolean danmakuOpen = true;

    @Override
    public ComponentType getType() {
        return ComponentType.Setting;
    }

    public boolean isDanmakuOpen() {
        return danmakuOpen;
    }
}
