/*
 * Watches signal-level changes and asks the attached view to warn, but only for the two worst
 * levels.
 */
package com.zaltenex.edu.module.signal.view;

import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Warns when the network signal turns bad or very bad.
 */
public class SignalPresenter extends ViewPresenter<SignalContract.View> implements SignalContract.Presenter {

    /**
     * The onEventMainThread name is the EventBus main-thread handler convention; until a view is
     * attached, events are dropped.
     */
    public void onEventMainThread(OnSignalLevelChangedEvent event) {
        SignalLevel level = event.getSignalLevel();
        // No last level is kept, so every Bad or VeryBad event warns again, even when it repeats
        // the previous level.
        if (view != null && (level == SignalLevel.Bad || level == SignalLevel.VeryBad)) {
            view.showBadSignal();
        }
    }
}
