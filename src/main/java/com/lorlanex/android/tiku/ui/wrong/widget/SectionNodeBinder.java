/*
 * Binds the section rows of the wrong-question tree. It supplies the section layout and holder and
 * names the toggle view, while the filling is inherited from NodeBinder.
 */
package com.lorlanex.android.tiku.ui.wrong.widget;

import android.view.View;

import com.android.tiku.linchuangyishi.R;

/** Row of a section node. */
public class SectionNodeBinder extends NodeBinder<SectionNodeBinder.SectionNodeViewHolder> {

    public static class SectionNodeViewHolder extends NodeBinder.NodeViewHolder {
        SectionNodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_section_node;
    }

    @Override
    public SectionNodeViewHolder provideViewHolder(View itemView) {
        return new SectionNodeViewHolder(itemView);
    }

    @Override
    public int getToggleId() {
        // This is the same view NodeBinder sets to "+" or "−".
        return R.id.tv_toggle;
    }
}
