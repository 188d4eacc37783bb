/*
 * Keeps a duplicate-free list of received coupon ids for the presenter's lifetime and reports each
 * receive as a metrics event with the lesson id and teacher uid. On ShowCouponEvent it gives the
 * view a copy of that list with the event's page data, then shows it; with no view the event is
 * dropped.
 */
package com.zaltenex.edu.module.coupon.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.module.coupon.message.ShowCouponEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the coupon dialog on ShowCouponEvent and keeps the ids received in this class, so the page
 * shows them as received when it opens again.
 */
public class CouponPresenter extends ViewPresenter<CouponContract.View> implements CouponContract.Presenter {

    private SuiteService suiteService;
    private EduLauncher launcher;
    private CourseService courseService;
    private final List<Integer> receivedIds = new ArrayList<>();

    public CouponPresenter(SuiteService suiteService, EduLauncher launcher, CourseService courseService) {
        this.suiteService = suiteService;
        this.launcher = launcher;
        this.courseService = courseService;
    }

    @Override
    public void reportCouponReceived(List<Integer> couponIds) {
        for (Integer id : couponIds) {
            // contains keeps duplicates out: receiving [3, 5] then [5, 7] stores [3, 5, 7].
            if (!receivedIds.contains(id)) {
                receivedIds.add(id);
            }
        }
        MetricsEvent event = MetricsEvent.create();
        event.setModule("business");
        event.setType("coupon");
        event.putData("lessonId", launcher.getLessonId());
        event.putData("teacherUid", suiteService.getTeacherUid());
        // The metrics entry uses the ids as reported, duplicates included, in the list's text
        // form, e.g. "[5, 7]".
        event.putData("couponIds", couponIds.toString());
        event.send();
    }

    public void onEventMainThread(ShowCouponEvent event) {
        if (view != null) {
            // A copy, so the view cannot change receivedIds through it.
            view.setCouponData(new ArrayList<>(receivedIds), event.getUrl(), event.getTitle(),
                    event.getContent());
            view.showView();
        }
    }
}
