/*
 * Presenter call and view callbacks for a box's destroyed wrong questions grouped by type. The
 * list or any failure comes back through the view.
 */
package com.lorlanex.android.tiku.ui.wrong;

import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;

import java.util.List;

/** A box's destroyed wrong questions, grouped by question type. */
public interface WrongQuestionTypesContract {

    interface IWrongQuestionTypesMvpView extends MvpView {
        void onGetQuestionTypeList(List<WrongQuestionTypeListRes.DataBean> data);

        void onError(Throwable throwable);
    }

    interface IWrongQuestionTypesMvpPresenter<V extends IWrongQuestionTypesMvpView> extends MvpPresenter<V> {
        /**
         * Takes the box id as an int, while HomeActivity holds box ids as long, so callers narrow
         * the id.
         */
        void getQuestionTypesList(String token, int boxId);
    }
}
