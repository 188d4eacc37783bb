package com.zaltenex.edu.module.whiteboardcontrol.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface WhiteboardControlContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }

    interface ViewL extends IView {
        void setPresenter(PresenterL presenter);

        void setEditable(boolean editable);

        void setExtendVisible(boolean visible);
    }

    interface PresenterL extends IPresenter {
        void attachView(ViewL view);

        void setExtendVisible(boolean visible);

        void setDrawing(boolean drawing);
    }
}
