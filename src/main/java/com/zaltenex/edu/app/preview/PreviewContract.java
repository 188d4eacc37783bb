package com.zaltenex.edu.app.preview;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface PreviewContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void beginApp();

        void endApp();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
