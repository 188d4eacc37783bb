/*
 * Binds the chapter rows of the wrong-question tree. It supplies the chapter layout and holder,
 * while the filling is inherited from NodeBinder.
 */
package com.lorlanex.android.tiku.ui.wrong.widget;

import android.view.View;

import com.android.tiku.linchuangyishi.R;

/** Row of a chapter node. */
public class ChapterNodeBinder extends NodeBinder<ChapterNodeBinder.ChapterNodeViewHolder> {

    public static class ChapterNodeViewHolder extends NodeBinder.NodeViewHolder {
        ChapterNodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapter_node;
    }

    @Override
    public ChapterNodeViewHolder provideViewHolder(View itemView) {
        return new ChapterNodeViewHolder(itemView);
    }

    @Override
    public int getToggleId() {
        // This is the same view NodeBinder sets to "+" or "−".
        return R.id.tv_toggle;
    }
}
