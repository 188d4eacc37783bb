/*
 * Keeps the rank dialog's text current and opens it. Every OnRankChangedEvent refreshes the text,
 * and ShowRankEvent refreshes it from the component before showing. The course name is read from
 * CourseService at each update, not cached.
 */
package com.zaltenex.edu.module.rank.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.rank.message.OnRankChangedEvent;
import com.zaltenex.edu.module.rank.message.ShowRankEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The rank dialog shows the rank the rank component reports under the course name, and opens on
 * ShowRankEvent.
 */
public class RankPresenter extends ViewPresenter<RankContract.View> implements RankContract.Presenter {

    private final RankComponent rankComponent;
    private final CourseService courseService;

    public RankPresenter(RankComponent rankComponent, EduLauncher launcher, CourseService courseService) {
        this.rankComponent = rankComponent;
        this.courseService = courseService;
    }

    public void onEventMainThread(OnRankChangedEvent event) {
        if (view != null) {
            // Updates the text even while the dialog is closed, so it is already current when it
            // opens.
            view.setRanks(courseService.getCourseName(), event.getRanks());
        }
    }

    public void onEventMainThread(ShowRankEvent event) {
        if (view != null) {
            view.setRanks(courseService.getCourseName(), rankComponent.getRanks());
            view.showView();
        }
    }
}
