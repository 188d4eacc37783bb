/*
 * Turns a knowledge-list response into an Observable of flat TreeNode items, and as a Func1 it can
 * be passed straight to RxJava's flatMap. An unsuccessful response, null data or an empty list
 * gives an empty list instead of an error.
 */
package com.lorlanex.android.tiku.presenter

import com.lorlanex.android.tiku.data.response.KnowledgeListRes
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode
import rx.Observable
import rx.functions.Func1

internal object KnowledgeNodesFunc : Func1<KnowledgeListRes, Observable<MutableList<TreeNode<ChapterKnowledgeNodeModel>>>> {
    override fun call(res: KnowledgeListRes): Observable<MutableList<TreeNode<ChapterKnowledgeNodeModel>>> {
        //返回 KnowledgeTreeNode
        val knowledgeNodes = mutableListOf<TreeNode<ChapterKnowledgeNodeModel>>()
        //获取列表
        if (res.isSuccessful && res.data != null && res.data.list.isNotEmpty()) {
            val knowledges = res.data.list
            knowledges.forEach {
                // These are plain TreeNode, not LazyLoadTreeNode, and carry 2 where chapter nodes
                // carry 1. A null id, right_percent or done_total throws.
                val nodeModel = ChapterKnowledgeNodeModel(it.id!!, it.name, it.right_percent!!, it.done_total!!, it.questionTotal, 2)
                knowledgeNodes.add(TreeNode(nodeModel))
            }
        }
        return Observable.just(knowledgeNodes)
    }

}
