/*
 * Lets one adapter hold rows of different classes; type() becomes the RecyclerView view type.
 */
package com.lorlanex.android.platform.model;

/**
 * A row of a multi-type list: its view type picks the view holder.
 */
public interface Visitable {
    int type();
}
