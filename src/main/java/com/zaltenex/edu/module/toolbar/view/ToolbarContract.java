/*
 * Contract for the portrait toolbar over the video: a tap toggles the bar, and the view shows the
 * signal and quality labels it is given.
 */
package com.zaltenex.edu.module.toolbar.view;

import com.zaltenex.edu.component.videoquality.model.VideoQuality;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ToolbarContract {

    interface View extends IView<Presenter> {
        void setBarShown(boolean shown);

        void updateSignal(SignalLevel level);

        void updateQuality(VideoQuality quality);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Flips the bar between shown and hidden; the view does not track which.
         */
        void switchBar();
    }
}
