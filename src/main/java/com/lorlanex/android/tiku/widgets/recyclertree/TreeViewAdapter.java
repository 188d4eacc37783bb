/*
 * Flattens a tree of TreeNodes into a RecyclerView list, keeping displayNodes as the depth-first
 * order of visible nodes and rebuilding it in full after every expand or collapse. A node's
 * content picks a layout id by depth, which is also the view type and selects the TreeViewBinder
 * that makes and fills the row. A click resolves its holder to a node by adapter position, offers
 * the node to the listener, and toggles it only if the listener declines.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the visible nodes of a tree (the roots, and the children of every expanded node),
 * indented by depth. The row's expand control goes to OnTreeNodeListener.onToggle and the row to
 * onClick; the node is expanded or collapsed here only when the listener returns false.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTreeNodeListener {
        /** Returns true when it handled the click, false to let the adapter toggle the node. */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        /** Returns true when it handled the toggle, false to let the adapter toggle the node. */
        boolean onToggle(TreeNode node, boolean isExpand, RecyclerView.ViewHolder holder);
    }

    /** Indent of one tree level, in dp. */
    private static final int INDENT_DP = 24;

    private final List<? extends TreeViewBinder> binders;
    // The nodes now shown, in pre-order; RecyclerView position i is displayNodes[i].
    private final List<TreeNode> displayNodes = new ArrayList<>();
    // Kept so that toggle can rebuild the list from the same roots.
    private List<TreeNode> roots;
    private OnTreeNodeListener onTreeNodeListener;

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        setRoots(nodes);
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    /** Shows the tree under these roots again, as it now stands. */
    public void refresh(List<TreeNode> nodes) {
        setRoots(nodes);
        notifyDataSetChanged();
    }

    private void setRoots(List<TreeNode> nodes) {
        roots = nodes;
        displayNodes.clear();
        addVisible(nodes);
    }

    // Pre-order walk: a node comes just before its visible descendants. With roots A (expanded,
    // children A1 and A2) and B, the list is A, A1, A2, B. A collapsed node hides its whole
    // subtree, even descendants that are expanded.
    private void addVisible(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            displayNodes.add(node);
            if (node.isExpand()) {
                addVisible(node.getChildList());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode node = displayNodes.get(position);
        // The content must implement LayoutItemType, or this cast throws ClassCastException.
        // Because the layout id is also the view type, the same content may use different rows at
        // different depths.
        return ((LayoutItemType) node.getContent()).getLayoutId(node.getDepth());
    }

    private TreeViewBinder binderFor(int layoutId) {
        // Linear search in list order; the first binder with a matching layout id wins.
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder = binderFor(viewType).provideViewHolder(view);
        // The handlers look the node up when clicked, not now, because a holder is reused for
        // other positions.
        view.setOnClickListener(v -> onRowClick(holder));
        int toggleId = binderFor(viewType).getToggleId();
        // 0 means the row has no toggle control. A non-zero id must exist in the layout, or
        // findViewById returns null and this line throws.
        if (toggleId != 0) {
            view.findViewById(toggleId).setOnClickListener(v -> onToggleClick(holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        View view = holder.itemView;
        float density = view.getResources().getDisplayMetrics().density;
        // Start padding grows by 24 dp per level; at depth 2 on a density-3 screen it is 2 × 24 ×
        // 3 = 144 px. It is set on every bind, so a recycled row never keeps an old indent, and
        // the other paddings are kept.
        view.setPaddingRelative((int) (node.getDepth() * INDENT_DP * density), view.getPaddingTop(),
                view.getPaddingEnd(), view.getPaddingBottom());
        binderFor(holder.getItemViewType()).bindView(holder, position, node);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    private void onRowClick(RecyclerView.ViewHolder holder) {
        TreeNode node = nodeAt(holder);
        // NO_POSITION comes while the row is being removed or the data has changed since layout;
        // the click is then dropped.
        if (node == null) return;
        if (onTreeNodeListener == null || !onTreeNodeListener.onClick(node, holder)) {
            toggle(node);
        }
    }

    private void onToggleClick(RecyclerView.ViewHolder holder) {
        TreeNode node = nodeAt(holder);
        if (node == null) return;
        // The listener gets isExpand as it stands before any toggle.
        if (onTreeNodeListener == null || !onTreeNodeListener.onToggle(node, node.isExpand(), holder)) {
            toggle(node);
        }
    }

    private TreeNode nodeAt(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? null : displayNodes.get(position);
    }

    private void toggle(TreeNode node) {
        node.toggle();
        // The whole list is rebuilt and redrawn with notifyDataSetChanged, so every row below the
        // toggled node moves to a new position.
        refresh(roots);
    }
}
