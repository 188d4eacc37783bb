package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.server.response.CountDownRes;

public interface ExamTimeCountDownContract {

    interface IExamChannelMvpView {
        void onGetExamTimeCountDownSuccess(CountDownRes.CountDownDataBean data);

        void onGetExamTimeCountDownFailed();

        void showLoading();

        void hideLoading();

        void onError(Throwable e);
    }
}
