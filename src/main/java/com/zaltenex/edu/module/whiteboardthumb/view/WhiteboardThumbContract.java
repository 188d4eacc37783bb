/*
 * The thumbnail's pair: the presenter tells the view which whiteboard page is shown. The presenter
 * adds no calls of its own.
 */
package com.zaltenex.edu.module.whiteboardthumb.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface WhiteboardThumbContract {

    interface View extends IView<Presenter> {
        /**
         * The page shown on the whiteboard, counted from 1; 0 while the whiteboard is closed.
         */
        void setPage(int page);
    }

    interface Presenter extends IPresenter<View> {
    }
}
