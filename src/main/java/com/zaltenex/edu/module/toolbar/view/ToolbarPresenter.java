/*
 * Keeps the bar's shown flag in the presenter and pushes it to each attached view, along with the
 * current signal and quality read from their components. After that, the signal and quality follow
 * their change events. The flag flips on each switchBar, and a ShowToolbarEvent is posted only
 * when the bar becomes shown. Only the signal and quality components are stored.
 */
package com.zaltenex.edu.module.toolbar.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.videoquality.QualityComponent;
import com.zaltenex.edu.module.signal.SignalComponent;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.toolbar.view.event.ShowToolbarEvent;
import com.zaltenex.edu.module.videoquality.message.OnVideoQualityChangeEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * The portrait toolbar over the video: a tap shows or hides its bar, which shows the signal and the
 * video quality as their components report them. Showing it is
 * announced with ShowToolbarEvent.
 */
public class ToolbarPresenter extends ViewPresenter<ToolbarContract.View> implements ToolbarContract.Presenter {

    private final SignalComponent signalComponent;
    private final QualityComponent qualityComponent;
    /**
     * False at start, so the bar begins hidden; it survives view recreation.
     */
    private boolean barShown;

    public ToolbarPresenter(SignalComponent signalComponent, QualityComponent qualityComponent,
                            CoursewareComponent coursewareComponent, EduLauncher launcher) {
        this.signalComponent = signalComponent;
        this.qualityComponent = qualityComponent;
    }

    @Override
    public void attachView(ToolbarContract.View view) {
        this.view = view;
        // Restores the bar state and seeds both labels, so the new view is right before any event
        // arrives.
        view.setBarShown(barShown);
        view.updateSignal(signalComponent.getSignalLevel());
        view.updateQuality(qualityComponent.getVideoQuality());
    }

    @Override
    public void switchBar() {
        // Flips even with no view attached; the next attach shows the result.
        barShown = !barShown;
        if (view != null) {
            view.setBarShown(barShown);
        }
        // Only a hidden-to-shown change posts the event; hiding posts nothing.
        if (barShown) {
            EventBus.getDefault().post(new ShowToolbarEvent());
        }
    }

    /**
     * Changes before attach are not lost, because attachView reads the current level from the
     * component.
     */
    public void onEventMainThread(OnSignalLevelChangedEvent event) {
        if (view != null) {
            view.updateSignal(event.getSignalLevel());
        }
    }

    /**
     * Like the signal, missed changes are picked up from the component on attach.
     */
    public void onEventMainThread(OnVideoQualityChangeEvent event) {
        if (view != null) {
            view.updateQuality(event.getVideoQuality());
        }
    }
}
