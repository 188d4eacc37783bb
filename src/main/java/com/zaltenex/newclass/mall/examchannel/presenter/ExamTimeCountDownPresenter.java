/*
 * Makes one request per call and sorts the answer three ways: a successful response passes its
 * data on, an unsuccessful one calls the failed callback, and a thrown error goes to onError.
 */
package com.zaltenex.newclass.mall.examchannel.presenter;

import com.zaltenex.newclass.mall.api.MallApi;
import com.zaltenex.newclass.mall.base.MallBasePresenter;

/**
 * Asks the shop's server how many days are left until the exam of a category.
 */
public class ExamTimeCountDownPresenter extends MallBasePresenter<ExamTimeCountDownContract.IExamChannelMvpView> {

    public void getExamTimeCountDown(int categoryId) {
        add(request(MallApi.get().getExamCountDown(categoryId)).subscribe(res -> {
            if (res.isSuccessful()) {
                getMvpView().onGetExamTimeCountDownSuccess(res.data);
            } else {
                getMvpView().onGetExamTimeCountDownFailed();
            }
        }, e -> getMvpView().onError(e)));
    }
}
