/*
 * Fetches a course's chapters through ITikuApi and hands them to the view, either as the raw list
 * or as a two-level tree of chapter nodes. Both requests subscribe with toSubscribe into the
 * presenter's compositeSubscription and send failures to mvpView.onError. The tree is built inside
 * flatMap, so the view only gets the finished list of top-level nodes.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel
import com.lorlanex.android.tiku.utils.toSubscribe
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import rx.Observable

class ChapterPresenterImpl<V : MaterialChapterKnowledgeContract.IChapterMvpView<ChapterKnowledgeNodeModel>>(private val iTikuApi: ITikuApi) : BaseMvpPresenter<V>(), MaterialChapterKnowledgeContract.IChapterPresenter<V> {
    override fun getChapterList(token: String, techId: Long, mode: Long, courseId: Long) {
        // The api takes courseId, techId, mode, token in that order, which differs from this
        // method's parameter order.
        val observable = iTikuApi.getChapterList(courseId, techId, mode, token)
        observable.toSubscribe(compositeSubscription, mvpView, onNext = { res ->
            val chapterList = res.data//章节列表
            mvpView.onGetChapterList(chapterList)
        }, onError = {throwable ->
            mvpView.onError(throwable)
        })
    }

    override  fun getChapterNodes(token: String, techId: Long, mode: Long, courseId: Long) {
        val observable = iTikuApi.getChapterList(courseId, techId, mode, token)
                .flatMap { res ->
                    val chapterList = res.data//章节列表
                    // cacheParents holds top-level nodes in the order they are first seen, and
                    // children holds second-level chapters that arrive before their parent.
                    val nodes = mutableListOf<TreeNode<ChapterKnowledgeNodeModel>>()
                    val cacheParents = linkedMapOf<Long, TreeNode<ChapterKnowledgeNodeModel>>() // id,TreeNode
                    val children = mutableListOf<Chapter>()

                    chapterList.forEach {
                        // A null id, right_percent, done_total or question_total makes the `!!`
                        // throw inside flatMap, and RxJava passes that on as an error.
                        if (it.parent_id == 0) {
                            //父节点
                            val chapterKnowledgeNodeModel = ChapterKnowledgeNodeModel(it.id!!, it.name, it.right_percent!!,
                                    it.done_total!!,
                                    it.question_total!!,
                                    1)
                            val node = LazyLoadTreeNode(chapterKnowledgeNodeModel, false)

                            if (cacheParents[it.id] == null) {
                                cacheParents[it.id!!] = node
                            } else {
                                // A repeated top-level id keeps the children already attached to
                                // the earlier node. LinkedHashMap replaces the value in place, so
                                // the entry keeps its first position.
                                node.childList = cacheParents[it.id]!!.childList
                                cacheParents[it.id!!] = node
                            }
                        } else {
                            val strings = it.parent_ids.split(",")
                            // Only second-level chapters pass: "0,12," splits into ["0","12",""].
                            // A deeper path such as "0,12,34," has four parts, so that chapter is
                            // skipped.
                            if (strings.size == 3 && strings[2].isEmpty()) { //子节点
                                val parent = cacheParents[it.parent_id!!.toLong()]
                                if (null != parent) {
                                    val chapterKnowledgeNodeModel = ChapterKnowledgeNodeModel(it.id!!,
                                            it.name,
                                            it.right_percent!!,
                                            it.done_total!!,
                                            it.question_total!!,
                                            1)
                                    val node = LazyLoadTreeNode(chapterKnowledgeNodeModel)
                                    // Second-level nodes start with their own children marked as
                                    // not yet loaded.
                                    node.setHasLoadChild(false)
                                    node.setParent(parent)
                                    parent.childList.add(node)
                                } else {
                                    // The parent has not been seen yet, so this chapter is
                                    // attached in the second pass.
                                    children.add(it)
                                }
                            }

                        }
                    }

                    // All top-level chapters are cached by now. A child whose parent_id is still
                    // missing is dropped without notice.
                    children.forEach {
                        val parent = cacheParents[it.parent_id!!.toLong()]
                        if (null != parent) {
                            val chapterKnowledgeNodeModel = ChapterKnowledgeNodeModel(it.id!!,
                                    it.name,
                                    it.right_percent!!,
                                    it.done_total!!,
                                    it.question_total!!,
                                    1)
                            val node = LazyLoadTreeNode(chapterKnowledgeNodeModel)
                            node.setHasLoadChild(false)
                            node.setParent(parent)
                            parent.childList.add(node)
                        }
                    }

                    // The output holds only top-level nodes, in first-seen order, with their
                    // children reached through childList.
                    cacheParents.forEach {
                        nodes.add(it.value)
                    }
                    // An empty chapter list gives an empty node list, not an error.
                    Observable.just(nodes)
                }


        observable.toSubscribe(compositeSubscription, mvpView, onNext = { nodes ->
            mvpView.onGetChapterNodes(nodes)
        }, onError = {
            mvpView.onError(it)
        })
    }
}
