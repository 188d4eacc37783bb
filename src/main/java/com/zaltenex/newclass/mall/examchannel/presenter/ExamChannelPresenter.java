/*
 * Loads the exam channel page through five MallApi requests combined by Observable.zip, which
 * emits one ExamChannelDataModel only once all five have answered. Further courses then come
 * PAGE_SIZE at a time, with pageIndex holding the last page loaded, so getExamChannelData must run
 * before getNextPageFAQList. A short page tells the view the list has ended.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.yy.android.educommon.log.YLog;
import com.zaltenex.newclass.mall.api.MallApi;
import com.zaltenex.newclass.mall.base.MallBasePresenter;
import com.zaltenex.newclass.mall.examchannel.factory.model.ExamChannelDataModel;

import java.util.List;

import rx.Observable;

/**
 * Loads the exam channel page from the shop's server, and its further courses page by page.
 */
public class ExamChannelPresenter extends MallBasePresenter<ExamChannelContract.IExamChannelMvpView>
        implements ExamChannelContract.IExamChannelPresenter {
    /**
     * Size of every course page; a page with fewer items is taken as the last.
     */
    public static final int PAGE_SIZE = 12;

    /** The page of further courses loaded last. */
    private int pageIndex;

    @Override
    public void getExamChannelData(int categoryId) {
        MallApi api = MallApi.get();
        // If any one of the five requests fails, the zip fails as a whole and only the error
        // handler below runs, so no part of the page is shown.
        add(request(Observable.zip(
                list(api.getBanners(categoryId, MallApi.BANNER_HEADER)),
                list(api.getLives(categoryId)),
                list(api.getBanners(categoryId, MallApi.BANNER_LIST)),
                list(api.getCourseGroups(categoryId)),
                list(api.getMoreCourses(categoryId, 0, PAGE_SIZE)),
                (headerBanners, lives, listBanners, courseGroups, moreCourses) -> {
                    ExamChannelDataModel data = new ExamChannelDataModel();
                    data.headerBanners = headerBanners;
                    data.lives = lives;
                    data.listBanners = listBanners;
                    data.courseGroups = courseGroups;
                    data.moreCourses = moreCourses;
                    return data;
                })).subscribe(data -> {
                    // Reset on success only: the zip fetched page 0, so the next load-more asks
                    // for page 1.
                    pageIndex = 0;
                    getMvpView().hideLoading();
                    getMvpView().onGetExamChannelDataSuccess(data);
                    // Only an empty first page calls onNoData; a short, non-empty first page does
                    // not call onNoMoreData here.
                    if (data.moreCourses.isEmpty()) {
                        getMvpView().onNoData();
                    }
                }, e -> {
                    if (e instanceof RefusedException) {
                        getMvpView().onGetExamChannelDataFailed();
                    } else {
                        getMvpView().onError(e);
                    }
                }));
    }

    @Override
    public void getNextPageFAQList(int categoryId) {
        add(request(list(MallApi.get().getMoreCourses(categoryId, pageIndex + 1, PAGE_SIZE)))
                .subscribe((List<GoodsGroupListBean> courses) -> {
                    // Counted only after success; e.g. after pages 0 and 1 pageIndex is 1 and the
                    // next call asks for page 2.
                    pageIndex++;
                    getMvpView().onGetMoreCourseListData(courses);
                    // E.g. with 12 per page, 7 courses end the list; exactly 12 do not, so one
                    // more request may bring an empty page.
                    if (courses.size() < PAGE_SIZE) {
                        getMvpView().onNoMoreData();
                    }
                }, e -> {
                    // The list stays as it was; the same page is asked for on the next load-more.
                    YLog.error(this, e);
                    getMvpView().onGetMoreCourseListData(null);
                }));
    }
}
