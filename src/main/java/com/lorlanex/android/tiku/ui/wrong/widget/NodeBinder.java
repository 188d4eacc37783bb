/*
 * Shared row filling for the chapter, section and knowledge binders. The holder looks up its three
 * text views once, and bindView copies the node's title and count into them. Where the layout has
 * a toggle, bindView also shows the expand state. Subclasses supply only the layout, the holder
 * type and, for expandable rows, the toggle id.
 */
package com.lorlanex.android.tiku.ui.wrong.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.linchuangyishi.R;
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeViewBinder;

/** Fills a row of the wrong-question tree: title, question count and, if any, the expand control. */
@SuppressWarnings("rawtypes")
public abstract class NodeBinder<VH extends NodeBinder.NodeViewHolder> extends TreeViewBinder<VH> {

    public static class NodeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        /**
         * Null when the row's layout has no such view, as in a leaf row without an expand control.
         */
        final TextView toggle;

        NodeViewHolder(View itemView) {
            super(itemView);
            // Only the toggle is null-checked in bindView, so every layout used here must contain
            // the name and count views.
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
            toggle = itemView.findViewById(R.id.tv_toggle);
        }
    }

    @Override
    public void bindView(VH holder, int position, TreeNode node) {
        // Assumes every node carries ChapterTreeNodeModel content; any other content throws
        // ClassCastException.
        ChapterTreeNodeModel model = (ChapterTreeNodeModel) node.getContent();
        holder.name.setText(model.getTitle());
        // The count goes through a format string with one number. For example, a model with
        // err_total 7 fills that slot with 7.
        holder.count.setText(holder.itemView.getContext().getString(R.string.wrong_node_count, model.getQuestionCount()));
        if (holder.toggle != null) {
            holder.toggle.setText(node.isExpand() ? "−" : "+");
            // Selected state mirrors expansion, so selector colours or drawables on the toggle
            // follow it.
            holder.toggle.setSelected(node.isExpand());
        }
    }
}
