package com.zaltenex.edu.module.actionbar.view;

import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ActionBarContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void updateMic(MicState state);

        void updateRank(boolean visible);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        void switchMic();

        void showRank();
    }
}
