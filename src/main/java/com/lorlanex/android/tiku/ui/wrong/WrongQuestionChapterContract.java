/*
 * Presenter calls for the wrong-question chapter screen, each paired with view callbacks. The
 * presenter shapes a chapter list already in hand into tree nodes, fetches knowledge points under
 * one chapter, fetches the wrong-question ids of chosen objects, and fetches questions that sit
 * under no chapter. Success and failure have separate callbacks for the questions and the
 * knowledge points, and other failures go to onError.
 */
package com.lorlanex.android.tiku.ui.wrong;

import com.lorlanex.android.platform.mvp.MvpPresenter;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import java.util.List;

/** The wrong-question chapter tree: chapters, sections and their knowledge points. */
public interface WrongQuestionChapterContract {

    interface WrongQuestionChapterMvpView extends MvpView {
        void onError(Throwable throwable);

        /**
         * Receives the chapter list already shaped into tree nodes with ChapterTreeNodeModel
         * content.
         */
        void showChapterSection(List<TreeNode<ChapterTreeNodeModel>> chapterNodes);

        void onGetErrorQuestion(long[] ids, String title);

        void onGetErrorQuestionFailure(Throwable throwable);

        void onGetKnowledgeFailure(Throwable throwable);

        void onGetKnowledgeList(List<TreeNode<ChapterTreeNodeModel>> list);

        /**
         * Carries a total and an id list separately, so the two need not match in size.
         */
        void onGetUnCategorizedQuestions(long total, List<Long> ids);
    }

    interface WrongQuestionChapterMvpPresenter<V extends WrongQuestionChapterMvpView> extends MvpPresenter<V> {
        /**
         * Takes no token. It works on a list the caller already holds, such as the one
         * HomeActivity passes to the chapter fragments.
         */
        void getChapterTreeNodes(List<Chapter> chapterList);

        void getUnCategorizedQuestions(String token, int categoryId);

        /**
         * objIds is a single String, so several ids must be joined by the caller into whatever
         * form the implementation expects.
         */
        void getErrorQuestion(String token, long subjectId, long boxId, int objType, String objIds, int from, int rows, String title);

        void getKnowledgeByChapterId(String token, long boxId, long techId, long chapterId, long type);
    }
}
