/*
 * Base for the per-layout row binders. A subclass pairs one layout id with a ViewHolder factory
 * and the code that fills a holder from a TreeNode. It may also name a child view as the expand
 * control, which the adapter wires to its toggle handling.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Makes and fills the rows of one layout for TreeViewAdapter. */
@SuppressWarnings("rawtypes")
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutId();

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    /** Id of the row's expand control, or 0 when the row has none. */
    public int getToggleId() {
        return 0;
    }
}
