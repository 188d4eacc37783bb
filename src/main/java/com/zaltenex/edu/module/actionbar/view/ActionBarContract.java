/*
 * MVP contract for the action bar: the presenter pushes mic state and rank visibility to the view,
 * and the view forwards mic and rank clicks.
 */
package com.zaltenex.edu.module.actionbar.view;

import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ActionBarContract {

    interface View extends IView<Presenter> {
        void updateMic(MicState state);

        void updateRank(boolean visible);
    }

    interface Presenter extends IPresenter<View> {
        void switchMic();

        void showRank();
    }
}
