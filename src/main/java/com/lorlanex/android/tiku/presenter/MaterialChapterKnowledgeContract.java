/*
 * Pairs a view with a presenter that loads a course's chapters. The presenter's two requests
 * answer through the view, either as a flat Chapter list or as tree nodes whose content type is T,
 * and failures go to onError.
 */
package com.lorlanex.android.tiku.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

public interface MaterialChapterKnowledgeContract {

    interface IChapterMvpView<T> extends MvpView {
        void onGetChapterList(List<Chapter> chapters);

        /**
         * Delivers chapters already shaped into tree nodes of the view's content type. A view that
         * only asks for the flat list may leave this empty, as HomeActivity does.
         */
        void onGetChapterNodes(List<TreeNode<T>> nodes);

        void onError(Throwable throwable);
    }

    interface IChapterPresenter<V extends IChapterMvpView> extends MvpPresenter<V> {
        void getChapterList(String token, long techId, long mode, long courseId);

        void getChapterNodes(String token, long techId, long mode, long courseId);
    }
}
