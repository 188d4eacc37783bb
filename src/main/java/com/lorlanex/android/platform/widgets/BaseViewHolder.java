/*
 * The holder base for the multi-type adapter: the adapter calls onBind with the row at the bound
 * position, and subclasses refill itemView on every rebind.
 */
package com.lorlanex.android.platform.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.Visitable;

/**
 * A view holder of {@link AbstractMultiRecycleViewAdapter}: shows the row model it is bound to.
 */
public abstract class BaseViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T model);
}
