/*
 * TreeNode that carries one extra flag, set through the constructor or the setter, recording
 * whether its children have been loaded. Nothing in the adapter reads it.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

/** A node whose children are fetched on demand; hasLoadChild tells whether they have been. */
public class LazyLoadTreeNode<T> extends TreeNode<T> {

    private boolean hasLoadChild;

    public LazyLoadTreeNode(T content) {
        super(content);
    }

    public LazyLoadTreeNode(T content, boolean hasLoadChild) {
        super(content);
        this.hasLoadChild = hasLoadChild;
    }

    public void setHasLoadChild(boolean hasLoadChild) {
        this.hasLoadChild = hasLoadChild;
    }
}
