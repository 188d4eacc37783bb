/*
 * The contract between the exam channel screen and ExamChannelPresenter: the screen asks for the
 * page or its next course page, and the presenter answers through these callbacks.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.examchannel.factory.model.ExamChannelDataModel;

import java.util.List;

public interface ExamChannelContract {

    interface IExamChannelMvpView extends MvpView {
        /**
         * Called when the whole-page load fails with anything other than a RefusedException.
         */
        void onError(Throwable e);

        void onGetExamChannelDataSuccess(ExamChannelDataModel data);

        void onGetExamChannelDataFailed();

        /**
         * Given one page of further courses, or null when that page failed to load.
         */
        void onGetMoreCourseListData(List<GoodsGroupListBean> joinList);

        /** The page's first load has no further courses. */
        void onNoData();

        /** The last page of further courses has been loaded. */
        void onNoMoreData();
    }

    interface IExamChannelPresenter extends MvpPresenter<IExamChannelMvpView> {
        /** Loads the whole page and starts the further courses from their first page. */
        void getExamChannelData(int categoryId);

        /** Loads the next page of further courses. */
        void getNextPageFAQList(int categoryId);
    }
}
