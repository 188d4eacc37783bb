/*
 * Turns a flat chapter list into a chapter tree and loads wrong-question data through two APIs,
 * passing each result or error to the MVP view. getChapterTreeNodes keys top-level nodes by
 * chapter id in a linked map and attaches second-level chapters to them. If a child arrives before
 * its parent, a placeholder parent holds it until the real parent replaces it. The other methods
 * each subscribe one API call into compositeSubscription via toSubscribe or
 * toSubscribeWithoutLoading, then forward data or failure to a matching view callback.
 */
package com.lorlanex.android.tiku.ui.wrong

import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel
import com.lorlanex.android.tiku.utils.toSubscribe
import com.lorlanex.android.tiku.utils.toSubscribeWithoutLoading
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import rx.Observable
import rx.Subscriber

open class WrongQuestionChapterPresenter<V : WrongQuestionChapterContract.WrongQuestionChapterMvpView>(
        private val jApi: JApi,
        protected val tikuApi: ITikuApi
) : BaseMvpPresenter<V>(), WrongQuestionChapterContract.WrongQuestionChapterMvpPresenter<V> {

    override fun getChapterTreeNodes(chapterList: List<Chapter>) {
        val observable = Observable.create { subscriber: Subscriber<in List<TreeNode<ChapterTreeNodeModel>>> ->
            val treeNodeList = arrayListOf<TreeNode<ChapterTreeNodeModel>>()
            // Linked map keeps insertion order, so the order of roots follows where each parent id
            // was first seen, either as a root or as a placeholder.
            val tempHashMap = linkedMapOf<Long, TreeNode<ChapterTreeNodeModel>>()
            chapterList.forEach { chapter ->
                //一级章节
                if (chapter.parent_id == 0) {
                    val parentNodeModel = ChapterTreeNodeModel(type = 1, name = chapter.name, err_total = chapter.err_total, id = chapter.id)
                    val node = LazyLoadTreeNode(parentNodeModel, false)
                    // If a placeholder already holds this id, the real node takes over its
                    // children and re-parents them. The map entry is replaced in the same slot, so
                    // a child listed before its root still fixes the root's position.
                    if (tempHashMap[chapter.id] == null) {
                        tempHashMap[chapter.id] = node
                    } else {
                        node.childList = tempHashMap[chapter.id]!!.childList
                        node.childList.forEach { it.parent = node }
                        tempHashMap[chapter.id] = node
                    }
                } else {
                    //有二级树 但没有三级树
                    if (chapter.parent_ids.split(",").size == 3 && chapter.parent_ids.split(",")[2].isEmpty()) {
                        // The parent is looked up by parent_id, not by the contents of parent_ids.
                        val parentNode = tempHashMap[chapter.parent_id.toLong()]
                        if (parentNode != null) {
                            val childNodeModel = ChapterTreeNodeModel(type = 1, name = chapter.name, err_total = chapter.err_total, id = chapter.id)
                            val treeNode = LazyLoadTreeNode(childNodeModel)
                            treeNode.setHasLoadChild(false)
                            treeNode.parent = parentNode
                            parentNode.childList.add(treeNode)
                        } else {
                            // The placeholder carries only the parent's chapter id. If no chapter
                            // with that id and parent_id 0 ever follows, the placeholder itself is
                            // returned as a root.
                            val placeholder = ChapterTreeNodeModel()
                            placeholder.setChapterId(chapter.parent_id)
                            val parentNode = TreeNode(placeholder)
                            //父节点
                            val childNodeModel = ChapterTreeNodeModel(type = 1, name = chapter.name, err_total = chapter.err_total, id = chapter.id)
                            val treeNode = LazyLoadTreeNode(childNodeModel)
                            treeNode.setHasLoadChild(false)
                            treeNode.parent = parentNode
                            parentNode.childList.add(treeNode)
                            tempHashMap[chapter.parent_id.toLong()] = parentNode
                        }
                    }
                }
            }

            // Only the map values form the result. Second-level nodes are reachable solely through
            // their parent's childList.
            for ((_, node) in tempHashMap) {
                treeNodeList.add(node)
            }
            subscriber.onNext(treeNodeList)
            subscriber.onCompleted()
        }
        observable.toSubscribe(compositeSubscription, mvpView, {
            mvpView.showChapterSection(it)
        }) {
            mvpView.onError(it)
        }
    }

    override fun getUnCategorizedQuestions(token: String, categoryId: Int) {
        // The API takes categoryId before token, the reverse of this method's parameters.
        val observable = jApi.getUnCategorizedWrongQuestions(categoryId, token)
        observable.toSubscribe(compositeSubscription, mvpView, {
            mvpView.onGetUnCategorizedQuestions(it.data.total, it.data.questionIds)
        }) {
            mvpView.onError(it)
        }
    }

    /**
     * The title is not sent to the API. It is only handed back to the view along with the returned
     * question ids.
     */
    override fun getErrorQuestion(token: String, subjectId: Long, boxId: Long, objType: Int, objIds: String, from: Int, rows: Int, title: String) {
        val observable = tikuApi.getErrorQuestion(token, subjectId, boxId, objType, objIds, from, rows)
        observable.toSubscribeWithoutLoading(compositeSubscription, mvpView, {
            mvpView.onGetErrorQuestion(it.data.question_ids, title)
        }) {
            mvpView.onGetErrorQuestionFailure(it)
        }
    }

    /**
     * 获取知识点
     */
    override fun getKnowledgeByChapterId(token: String, boxId: Long, techId: Long, chapterId: Long, type: Long) {
        // Argument order differs from the method's: type comes before token, and chapterId comes
        // last.
        val observable = tikuApi.getKnowledgeByChapterIds(boxId, techId, type, token, chapterId)
                .flatMap {
                    val knowledgeList = arrayListOf<TreeNode<ChapterTreeNodeModel>>()
                    // An unsuccessful response, null data or an empty list all produce an empty
                    // list rather than an error. Only stream errors reach onGetKnowledgeFailure.
                    if (it.isSuccessful && it.data != null && it.data.list.isNotEmpty()) {
                        it.data.list.map {
                            // Knowledge points use type 2, chapters use type 1. These nodes get no
                            // parent and no children.
                            val treeNode = TreeNode<ChapterTreeNodeModel>(ChapterTreeNodeModel(type = 2, name = it.name, err_total = it.err_total, id = it.id))
                            knowledgeList.add(treeNode)
                        }
                    }
                    Observable.just(knowledgeList)
                }
        observable.toSubscribeWithoutLoading(compositeSubscription, mvpView, {
            mvpView.onGetKnowledgeList(it)
        }) {
            mvpView.onGetKnowledgeFailure(it)
        }
    }
}
