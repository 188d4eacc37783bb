/*
 * Shows the model's expand state as text and, on a tap, flips that state in the model and passes
 * the new value to the model's listener.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveExpandModel;

/** The row that shows or folds the lives after the first three; a tap switches. */
public class ExamChannelLiveExpandViewHolder extends BaseViewHolder<ExamChannelLiveExpandModel> {

    public interface OnExpandStateChangeListener {
        void onStateChange(boolean isExpand);
    }

    private final TextView textView;

    public ExamChannelLiveExpandViewHolder(View itemView) {
        super(itemView);
        // The whole item view must be the TextView; a layout with any other root makes this cast
        // throw.
        textView = (TextView) itemView;
    }

    @Override
    public void onBind(ExamChannelLiveExpandModel model) {
        textView.setText(model.isExpanded() ? "收起" : "展开更多直播");
        textView.setOnClickListener(v -> {
            // The list is changed and bound again by the listener, which shows the new state.
            model.setExpanded(!model.isExpanded());
            // With no listener the flag still flips, but the text and list stay as they were until
            // a later bind.
            if (model.getOnExpandStateChangeListener() != null) {
                model.getOnExpandStateChangeListener().onStateChange(model.isExpanded());
            }
        });
    }
}
