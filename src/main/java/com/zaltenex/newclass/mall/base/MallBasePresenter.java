/*
 * Gives shop presenters three helpers: one runs a request on the IO scheduler and delivers its
 * result on the main thread, one keeps subscriptions in the base presenter's composite, and one
 * turns a list answer into its list or an error.
 */
package com.zaltenex.newclass.mall.base;

import com.lorlanex.android.platform.mvp.BaseMvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.response.ListRes;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The base of the shop's presenters: runs the server requests, which end on detach.
 */
public abstract class MallBasePresenter<V extends MvpView> extends BaseMvpPresenter<V> {

    /** Runs a request in the background and answers on the main thread. */
    protected <T> Observable<T> request(Observable<T> observable) {
        // subscribeOn chooses where the request runs, and observeOn moves every later step, the
        // subscriber included, to the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected void add(Subscription subscription) {
        getCompositeSubscription().add(subscription);
    }

    /** The list a server answer holds (empty when it holds none); a refused answer is an error. */
    protected static <T> Observable<List<T>> list(Observable<ListRes<T>> answer) {
        // A successful answer with null data gives an empty list, so subscribers never see null.
        // Any other status ends the stream with a RefusedException carrying the status message.
        return answer.flatMap(res -> res.isSuccessful()
                ? Observable.just(res.data == null ? Collections.<T>emptyList() : res.data)
                : Observable.<List<T>>error(new RefusedException(res.mStatus.msg)));
    }

    /** The server answered with a status other than success. */
    public static class RefusedException extends RuntimeException {
        public RefusedException(String message) {
            super(message);
        }
    }
}
