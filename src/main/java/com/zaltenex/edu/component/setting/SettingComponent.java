package com.zaltenex.edu.component.setting;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Setting state; its module's presenters read it.
 */
public class SettingComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Setting;
    }

    private boolean danmakuOpen = true;

    public boolean isDanmakuOpen() {
        return danmakuOpen;
    }

    public void setDanmakuOpen(boolean open) {
        danmakuOpen = open;
    }
}
