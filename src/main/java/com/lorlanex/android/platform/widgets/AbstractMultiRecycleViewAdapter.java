/*
 * Backs a RecyclerView with one list of Visitable rows: each row's type() is its view type,
 * subclasses create the holders, and onBindViewHolder passes the row to the holder.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.Visitable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of several types: each row's {@link Visitable#type()} is its view type, and
 * subclasses create the holder of each type; a {@link BaseViewHolder} is bound to its row.
 */
public abstract class AbstractMultiRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * No data method notifies the adapter, so callers must call a notify method after changing the
     * list; getData returns this live list.
     */
    private final List<Visitable> data = new ArrayList<>();

    public AbstractMultiRecycleViewAdapter(Context context) {
        this.context = context;
    }

    public List<Visitable> getData() {
        return data;
    }

    public void addData(Visitable item) {
        data.add(item);
    }

    /**
     * position must be from 0 to the current size, or addAll throws IndexOutOfBoundsException.
     */
    public void insertData(List<Visitable> items, int position) {
        data.addAll(position, items);
    }

    public void removeData(Visitable item) {
        data.remove(item);
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every holder that onCreateViewHolder returns must be a BaseViewHolder, or this cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<Visitable>) holder).onBind(data.get(position));
    }
}
