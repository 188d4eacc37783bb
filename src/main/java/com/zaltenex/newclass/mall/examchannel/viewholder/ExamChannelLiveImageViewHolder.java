/*
 * Adds nothing to ExamChannelLiveViewHolder and is built through its package-private constructor.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.View;

/** A row of a live lesson on air, with its picture. */
public class ExamChannelLiveImageViewHolder extends ExamChannelLiveViewHolder {

    public ExamChannelLiveImageViewHolder(View itemView) {
        super(itemView);
    }
}
