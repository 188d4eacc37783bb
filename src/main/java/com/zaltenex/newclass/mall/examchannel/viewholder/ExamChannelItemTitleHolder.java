/*
 * Binds a section title row: the title, the more link shown or gone by showMore, and the link's
 * handler replaced on every bind.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelItemTitleModel;

public class ExamChannelItemTitleHolder extends BaseViewHolder<ExamChannelItemTitleModel> {
    private final TextView titleView;
    private final TextView moreView;

    public ExamChannelItemTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_text);
        moreView = itemView.findViewById(R.id.more_text);
    }

    @Override
    public void onBind(ExamChannelItemTitleModel model) {
        titleView.setText(model.getTitle());
        // GONE rather than INVISIBLE, so a hidden link takes no space in the row.
        moreView.setVisibility(model.isShowMore() ? View.VISIBLE : View.GONE);
        moreView.setOnClickListener(model.getMoreClickListener());
    }
}
