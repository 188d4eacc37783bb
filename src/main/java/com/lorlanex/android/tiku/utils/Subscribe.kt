/*
 * Extension functions that subscribe an RxJava Observable on the io scheduler and deliver its
 * items and its error on the Android main thread. The resulting Subscription goes into the
 * caller's CompositeSubscription, so clearing or unsubscribing that composite stops delivery.
 */
package com.lorlanex.android.tiku.utils

import com.lorlanex.android.platform.mvp.MvpView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Runs the request off the main thread and delivers its answer on it, showing the view's loading
 * state meanwhile. The subscription joins [cs], so detaching the presenter stops the delivery.
 */
fun <T> Observable<T>.toSubscribe(cs: CompositeSubscription, view: MvpView?, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
    // Loading is shown before subscribing, so it appears even when the answer comes at once; a
    // null view skips both loading calls.
    view?.showLoading()
    // doOnTerminate fires on completion or on error. It sits after observeOn, so hideLoading runs
    // on the main thread.
    cs.add(subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view?.hideLoading() }
            .subscribe({ onNext(it) }, { onError(it) }))
}

/** As [toSubscribe], without the loading state. */
fun <T> Observable<T>.toSubscribeWithoutLoading(cs: CompositeSubscription, view: MvpView?, onNext: (T) -> Unit, onError: (Throwable) -> Unit) {
    cs.add(subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) }))
}
