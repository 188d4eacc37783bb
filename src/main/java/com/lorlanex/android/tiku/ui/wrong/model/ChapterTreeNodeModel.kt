/*
 * Node content for the wrong-question tree, read by NodeBinder for title and count and by the tree
 * for its row layout. id is the one mutable field, and parentId and setChapterId are views onto
 * it, so setting either one changes id.
 */
package com.lorlanex.android.tiku.ui.wrong.model

import com.android.tiku.linchuangyishi.R
import com.lorlanex.android.tiku.widgets.recyclertree.LayoutItemType

/**
 * Content of a node of the wrong-question tree: a chapter or section (type 1) or a knowledge
 * point (type 2) with its question count. A placeholder (type 0) stands for a parent chapter not
 * read yet: its id is that chapter's, set through setChapterId or parentId.
 */
class ChapterTreeNodeModel(val type: Int = 0, val name: String? = null, val err_total: Int = 0, var id: Long = 0L) : LayoutItemType {

    val title: String
        get() = name ?: ""

    val questionCount: Int
        get() = err_total

    var parentId: Int?
        get() = id.toInt()
        set(value) {
            // Setting null resets id to 0.
            id = value?.toLong() ?: 0L
        }

    fun setChapterId(id: Int) {
        parentId = id
    }

    /**
     * A knowledge point keeps its layout at any depth. Any other type, including the placeholder,
     * gets the chapter layout at depth 0 and the section layout below it.
     */
    override fun getLayoutId(depth: Int): Int = when {
        type == 2 -> R.layout.item_knowledge_node
        depth == 0 -> R.layout.item_chapter_node
        else -> R.layout.item_section_node
    }
}
