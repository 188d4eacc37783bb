/*
 * Fetches a box's destroyed wrong-question types from JApi and reports the result to the attached
 * view. toSubscribe registers the request in the presenter's compositeSubscription.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionTypesContract
import com.lorlanex.android.tiku.utils.toSubscribe

/** Loads a box's destroyed wrong questions grouped by question type. */
class WrongDestroyQuestionTypesPresenter<V : WrongQuestionTypesContract.IWrongQuestionTypesMvpView>(private val jApi: JApi)
    : BaseMvpPresenter<V>(), WrongQuestionTypesContract.IWrongQuestionTypesMvpPresenter<V> {

    override fun getQuestionTypesList(token: String, boxId: Int) {
        // A response that arrives but is not successful becomes an IllegalStateException carrying
        // the server message. The view therefore handles server refusals and transport errors
        // through the same onError.
        jApi.getDestroyedWrongQuestionTypes(token, boxId).toSubscribe(compositeSubscription, mvpView, { res ->
            if (res.isSuccessful) mvpView.onGetQuestionTypeList(res.data) else mvpView.onError(IllegalStateException(res.message))
        }, {
            mvpView.onError(it)
        })
    }
}
