/*
 * Declares two presenter–view pairs for the whiteboard tools. The portrait pair adds no calls. In
 * the landscape pair, the presenter pushes editability and panel visibility to the view, and the
 * view asks the presenter to start or stop drawing.
 */
package com.zaltenex.edu.module.whiteboardcontrol.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface WhiteboardControlContract {

    interface View extends IView<Presenter> {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface ViewL extends IView<PresenterL> {
        void setEditable(boolean editable);

        void setExtendVisible(boolean visible);
    }

    interface PresenterL extends IPresenter<ViewL> {
        void setExtendVisible(boolean visible);

        void setDrawing(boolean drawing);
    }
}
