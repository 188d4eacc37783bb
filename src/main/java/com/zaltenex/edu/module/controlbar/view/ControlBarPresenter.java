/*
 * Keeps three flags that outlive any view: shown, toggled by the visible event, and the latest mic
 * and camera permissions, which decide whether a tap becomes a SwitchMicEvent or a
 * SwitchCameraEvent. attachView pushes the current shown flag so a new view matches it.
 */
package com.zaltenex.edu.module.controlbar.view;

import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.module.camcontrol.message.OnCameraPermissionChangedEvent;
import com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent;
import com.zaltenex.edu.module.controlbar.message.SwitchControlBarVisibleEvent;
import com.zaltenex.edu.module.miccontrol.message.OnMicPermissionChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.SwitchMicEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * The portrait control bar starts hidden; each SwitchControlBarVisibleEvent shows or hides it.
 * Its mic and camera switch only while the teacher allows that device.
 */
public class ControlBarPresenter extends ViewPresenter<ControlBarContract.View>
        implements ControlBarContract.Presenter {

    private boolean shown;
    /**
     * False until the first OnMicPermissionChangedEvent, so mic taps do nothing before a
     * permission arrives.
     */
    private boolean speakable;
    /**
     * Likewise false until an OnCameraPermissionChangedEvent arrives.
     */
    private boolean canOpenCamera;

    public ControlBarPresenter(ViewStateComponent viewStateComponent) {
    }

    @Override
    public void attachView(ControlBarContract.View view) {
        this.view = view;
        view.setShown(shown);
    }

    public void onEventMainThread(SwitchControlBarVisibleEvent event) {
        // Toggles even with no view attached: two events while detached leave it hidden, and the
        // next attached view gets that value.
        shown = !shown;
        if (view != null) {
            view.setShown(shown);
        }
    }

    @Override
    public void switchMic() {
        if (speakable) {
            EventBus.getDefault().post(new SwitchMicEvent());
        }
    }

    @Override
    public void switchCamera() {
        if (canOpenCamera) {
            EventBus.getDefault().post(new SwitchCameraEvent());
        }
    }

    public void onEventMainThread(OnMicPermissionChangedEvent event) {
        speakable = event.isSpeakable();
    }

    public void onEventMainThread(OnCameraPermissionChangedEvent event) {
        canOpenCamera = event.isPermitted();
    }
}
