/*
 * Tree model behind the recycler tree. Each node holds fixed content, a back link to its parent, a
 * mutable child list and an expand flag, which TreeViewAdapter reads when it flattens the tree.
 * Depth is computed each time by walking parent links, so it follows a node moved under another
 * parent.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the recycler tree: its content, its children and whether it is expanded.
 * Members take raw TreeNode types, so a tree can hold nodes of different content types.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TreeNode<T> {

    private final T content;
    private TreeNode parent;
    private List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    // Setting the list does not set the new children's parent links, and getDepth reads only those
    // links; addChild links both sides.
    public void setChildList(List<TreeNode> childList) {
        this.childList = childList;
    }

    public void addChild(TreeNode node) {
        // The back link is set first, so the child's getDepth already counts this node.
        node.setParent(this);
        childList.add(node);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
    }

    public void toggle() {
        isExpand = !isExpand;
    }

    /** 0 for a root, one more for each parent above it. */
    public int getDepth() {
        // Costs one step per ancestor. A grandchild of a root walks two links and returns 2.
        int depth = 0;
        for (TreeNode node = parent; node != null; node = node.getParent()) {
            depth++;
        }
        return depth;
    }
}
