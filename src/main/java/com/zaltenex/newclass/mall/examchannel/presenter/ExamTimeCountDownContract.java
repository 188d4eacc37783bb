/*
 * The callbacks ExamTimeCountDownPresenter gives its view: data on a successful response, a failed
 * call on a refused one, onError when the request fails.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.response.CountDownRes;

public interface ExamTimeCountDownContract {

    interface IExamChannelMvpView extends MvpView {
        void onGetExamTimeCountDownSuccess(CountDownRes.CountDownDataBean data);

        void onGetExamTimeCountDownFailed();

        void onError(Throwable e);
    }
}
