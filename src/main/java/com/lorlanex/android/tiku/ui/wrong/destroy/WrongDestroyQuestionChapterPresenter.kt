/*
 * Builds a chapter tree from a flat chapter list and loads the knowledge points of one chapter,
 * both as Rx observables whose results go to mvpView from the base presenter. getChapterTreeNodes
 * groups second-level sections under their top-level chapters. It keeps top nodes in the order
 * each top-level id first appears. getKnowledgeByChapterId maps one API response to level-2 nodes.
 * Both subscriptions are added to compositeSubscription.
 */
package com.lorlanex.android.tiku.ui.wrong.destroy

import com.lorlanex.android.tiku.data.ITikuApi
import com.lorlanex.android.tiku.data.JApi
import com.lorlanex.android.tiku.storage.bean.Chapter
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterContract
import com.lorlanex.android.tiku.ui.wrong.WrongQuestionChapterPresenter
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel
import com.lorlanex.android.tiku.utils.toSubscribe
import com.lorlanex.android.tiku.utils.toSubscribeWithoutLoading
import com.lorlanex.android.tiku.widgets.recyclertree.LazyLoadTreeNode
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import rx.Observable
import rx.Subscriber

class WrongDestroyQuestionChapterPresenter<V : WrongQuestionChapterContract.WrongQuestionChapterMvpView>
    (jApi: JApi, tikuApi: ITikuApi)
    : WrongQuestionChapterPresenter<V>(jApi, tikuApi)
{

    /**
     * The tree is built inside Observable.create, so the work runs only when toSubscribe
     * subscribes; onNext gets a single list and onCompleted follows it.
     */
    override fun getChapterTreeNodes(chapterList: List<Chapter>) {
        val observable =  Observable.create(
            object: Observable.OnSubscribe<List<TreeNode<ChapterTreeNodeModel>>> {
                override fun call(subscriber: Subscriber<in List<TreeNode<ChapterTreeNodeModel>>>) {
                    val result = mutableListOf<TreeNode<ChapterTreeNodeModel>>()

                    // Keyed by top-level chapter id. A LinkedHashMap keeps a key's first insertion
                    // position when its value is replaced, so a root that replaces a placeholder
                    // keeps the placeholder's place in the result.
                    val chapterTreeNodeMap = LinkedHashMap<Long, TreeNode<ChapterTreeNodeModel>>()
                    for (chapter in chapterList) {
                        if (chapter.parent_id == 0) {// 顶层章节
                            val chapterRoot = TreeNode<ChapterTreeNodeModel>(
                                ChapterTreeNodeModel(1, chapter.name, chapter.question_total, chapter.id)
                            )
                            // An entry here is either a placeholder made by an earlier section or
                            // an earlier root with the same id; either way its children move to
                            // the new root so none are dropped.
                            val placeholder = chapterTreeNodeMap[chapter.id]
                            if (placeholder == null) {
                                chapterTreeNodeMap[chapter.id] = chapterRoot
                            } else {
                                chapterRoot.childList = placeholder.childList
                                // The moved children still point at the old node as parent, so
                                // each one is re-pointed to the new root.
                                chapterRoot.childList.forEach { it.parent = chapterRoot }
                                chapterTreeNodeMap[chapter.id] = chapterRoot
                            }
                        } else {
                            // Example: parent_ids "0,5," splits into ["0","5",""], which has size
                            // 3 and an empty last part, so the chapter becomes a section under
                            // chapter 5. "0,5,9," splits into four parts and is skipped, like any
                            // other shape.
                            val chapterParentIds = chapter.parent_ids.split(",")
                            if (chapterParentIds.size == 3 && chapterParentIds[2].isEmpty()) {//2级，加到子节点上去
                                val topNode = chapterTreeNodeMap[chapter.parent_id.toLong()]
                                // The section arrived before its top-level chapter. The
                                // placeholder carries only parentId; if no chapter with that id
                                // appears later, the placeholder itself is emitted as a top node.
                                if (topNode == null) {
                                    // 父节点还未出现，先建一个占位父节点
                                    val parentNode = TreeNode<ChapterTreeNodeModel>(
                                        ChapterTreeNodeModel().apply {
                                            parentId = chapter.parent_id
                                        }
                                    )
                                    val sectionNode = LazyLoadTreeNode<ChapterTreeNodeModel>(
                                        ChapterTreeNodeModel(1, chapter.name, chapter.question_total, chapter.id)
                                    ).apply {
                                        setHasLoadChild(false)
                                        parent = parentNode
                                    }
                                    parentNode.childList.add(sectionNode)
                                    chapterTreeNodeMap[chapter.parent_id.toLong()] = parentNode
                                } else {
                                    val sectionNode = LazyLoadTreeNode<ChapterTreeNodeModel>(
                                        ChapterTreeNodeModel(1, chapter.name, chapter.question_total, chapter.id)
                                    ).apply {
                                        setHasLoadChild(false)
                                        parent = topNode
                                    }
                                    topNode.childList.add(sectionNode)
                                }
                            }
                        }
                    }

                    // Only map values are emitted, so sections appear only inside their top nodes
                    // and never as top-level entries.
                    chapterTreeNodeMap.forEach { (_, v) ->
                        result.add(v)
                    }
                    with(subscriber) {
                        onNext(result)
                        onCompleted()
                    }
                }
            })
        // Success passes the whole tree to showChapterSection; an error goes to onError instead.
        observable.toSubscribe<List<TreeNode<ChapterTreeNodeModel>>>(
            compositeSubscription, mvpView, { data ->
                mvpView.showChapterSection(data)
            }, {
                mvpView.onError(it)
            }
        )
    }

    /**
     * The API takes these arguments in a different order: box, tech, type, token, chapter.
     */
    override fun getKnowledgeByChapterId(token: String, boxId: Long, techId: Long, chapterId: Long, type: Long) {
        val observable = tikuApi.getKnowledgeByChapterIds(
            boxId, techId, type, token, chapterId
        ).flatMap<List<TreeNode<ChapterTreeNodeModel>>> { knowledgeListRes ->
            val knowledgeList = mutableListOf<TreeNode<ChapterTreeNodeModel>>()

            // A failed response, null data or an empty list all yield an empty list rather than an
            // error, so onGetKnowledgeList is still called, with no items.
            if (knowledgeListRes.isSuccessful) {
                knowledgeListRes.data?.let {
                    if (it.list.isNotEmpty()) {
                       knowledgeListRes.data.list.forEach {
                           knowledgeList += TreeNode<ChapterTreeNodeModel>(
                               ChapterTreeNodeModel(2, it.name, it.questionTotal, it.id)
                           )
                       }
                    }
                }
            }

            Observable.just(knowledgeList)
        }

        // Only request errors reach onGetKnowledgeFailure; unsuccessful responses were already
        // turned into an empty list above.
        observable.toSubscribeWithoutLoading<List<TreeNode<ChapterTreeNodeModel>>>(
            compositeSubscription, mvpView,
            {
                mvpView.onGetKnowledgeList(it)
            },
            {
                mvpView.onGetKnowledgeFailure(it)
            }
        )
    }

}
