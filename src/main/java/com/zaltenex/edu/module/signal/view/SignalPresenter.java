package com.zaltenex.edu.module.signal.view;

import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * Warns when the network signal turns bad or very bad.
 */
public class SignalPresenter extends EventPresenter implements SignalContract.Presenter {

    private SignalContract.View view;

    @Override
    public void attachView(SignalContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void onEventMainThread(OnSignalLevelChangedEvent event) {
        SignalLevel level = event.getSignalLevel();
        if (view != null && (level == SignalLevel.Bad || level == SignalLevel.VeryBad)) {
            view.showBadSignal();
        }
    }
}
