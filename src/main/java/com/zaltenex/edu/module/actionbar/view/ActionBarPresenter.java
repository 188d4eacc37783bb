/*
 * Turns mic and rank state into action bar updates: attachView pushes the current state at once,
 * and the main-thread EventBus handlers below repeat it whenever the mic state, mic permission or
 * ranks change. Clicks flow back as SwitchMicEvent and ShowRankEvent, posted on the default
 * EventBus for other modules to act on.
 */
package com.zaltenex.edu.module.actionbar.view;

import com.zaltenex.edu.component.assistant.AssistantComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.edu.module.miccontrol.message.OnMicPermissionChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.OnMicStateChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.SwitchMicEvent;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.rank.message.OnRankChangedEvent;
import com.zaltenex.edu.module.rank.message.ShowRankEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * The landscape action bar: the mic switch, disabled while the teacher does not let the student
 * speak, and the rank entry, shown while there is a rank.
 */
public class ActionBarPresenter extends ViewPresenter<ActionBarContract.View> implements ActionBarContract.Presenter {

    private final MicComponent micComponent;
    private final RankComponent rankComponent;

    public ActionBarPresenter(MicComponent micComponent, AssistantComponent assistantComponent,
                              RankComponent rankComponent) {
        this.micComponent = micComponent;
        this.rankComponent = rankComponent;
    }

    @Override
    public void attachView(ActionBarContract.View view) {
        // The view must be stored before the updates below, since updateMic does nothing while
        // view is null.
        this.view = view;
        updateMic();
        view.updateRank(!rankComponent.getRanks().isEmpty());
    }

    @Override
    public void switchMic() {
        // A click while speaking is not allowed is dropped here, as well as by the disabled view.
        if (micComponent.isSpeakable()) {
            EventBus.getDefault().post(new SwitchMicEvent());
        }
    }

    @Override
    public void showRank() {
        EventBus.getDefault().post(new ShowRankEvent());
    }

    private void updateMic() {
        if (view != null) {
            // Permission wins over the mic's own state: when not speakable the result is Disable,
            // whether the mic is open or closed.
            if (!micComponent.isSpeakable()) {
                view.updateMic(MicState.Disable);
            } else {
                view.updateMic(micComponent.isMicOpen() ? MicState.Open : MicState.Close);
            }
        }
    }

    public void onEventMainThread(OnMicStateChangedEvent event) {
        updateMic();
    }

    public void onEventMainThread(OnMicPermissionChangedEvent event) {
        updateMic();
    }

    public void onEventMainThread(OnRankChangedEvent event) {
        // Uses the ranks carried by the event rather than reading rankComponent again.
        if (view != null) {
            view.updateRank(!event.getRanks().isEmpty());
        }
    }
}
