/*
 * Binds the knowledge-point rows of the wrong-question tree. It supplies the layout and holder
 * and, unlike the chapter and section binders, names no toggle view.
 */
package com.lorlanex.android.tiku.ui.wrong.widget;

import android.view.View;

import com.android.tiku.linchuangyishi.R;

/** Row of a knowledge node. */
public class KnowledgeNodeBinder extends NodeBinder<KnowledgeNodeBinder.KnowledgeNodeViewHolder> {

    public static class KnowledgeNodeViewHolder extends NodeBinder.NodeViewHolder {
        KnowledgeNodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutId() {
        // ChapterTreeNodeModel also picks this layout for nodes of type 2, at any depth.
        return R.layout.item_knowledge_node;
    }

    @Override
    public KnowledgeNodeViewHolder provideViewHolder(View itemView) {
        return new KnowledgeNodeViewHolder(itemView);
    }
}
