/*
 * Lets a node's content choose its row layout id by depth; TreeViewAdapter uses that id as the
 * view type.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

/** Content of a tree node: names the row layout, and with it the binder, for the node's depth. */
public interface LayoutItemType {
    int getLayoutId(int depth);
}
