/*
 * Contract for the rank dialog: the view takes the course name and the ranks, and shows itself on
 * request.
 */
package com.zaltenex.edu.module.rank.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

import java.util.List;

public interface RankContract {

    interface View extends IView<Presenter> {
        void setRanks(String courseName, List<String> ranks);

        void showView();
    }

    interface Presenter extends IPresenter<View> {
    }
}
