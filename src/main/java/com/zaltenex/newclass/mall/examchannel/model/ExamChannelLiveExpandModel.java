/*
 * The switch row under the lives: whether lives past the first three show, and the listener
 * ExamChannelLiveExpandViewHolder calls after flipping that flag.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import com.lorlanex.android.platform.model.Visitable;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveExpandViewHolder;

/** The row below the lives that shows or folds the lives after the first three. */
public class ExamChannelLiveExpandModel implements Visitable {
    /**
     * Flipped by the view holder itself before the listener runs, so the listener receives the new
     * state, and the row's text shows it only after a later bind.
     */
    private boolean expanded;
    private ExamChannelLiveExpandViewHolder.OnExpandStateChangeListener onExpandStateChangeListener;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ExamChannelLiveExpandViewHolder.OnExpandStateChangeListener getOnExpandStateChangeListener() {
        return onExpandStateChangeListener;
    }

    public void setOnExpandStateChangeListener(ExamChannelLiveExpandViewHolder.OnExpandStateChangeListener listener) {
        this.onExpandStateChangeListener = listener;
    }

    @Override
    public int type() {
        return 8;
    }
}
