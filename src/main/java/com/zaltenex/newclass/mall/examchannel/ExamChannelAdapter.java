/*
 * Maps each row's view type to a layout and view holder for the exam channel list; row data and
 * type lookup come from AbstractMultiRecycleViewAdapter. Types 2, 3 and 4 are the live rows, with
 * plain, video and image holders. Type 1 is the header banner, 5 a course card, 6 a section title,
 * 7 the list banner and 8 the live expand/collapse row. ExamChannelFragment uses isLiveType to
 * find the run of live rows when it folds and unfolds them.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelCourseViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelHeaderBannerViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelItemTitleHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelListBannerViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveExpandViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveImageViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveVideoViewHolder;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveViewHolder;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

/**
 * 考试数据适配器
 */
public class ExamChannelAdapter extends AbstractMultiRecycleViewAdapter {

    public ExamChannelAdapter(Context context) {
        super(context);
    }

    /**
     * Matches exactly the three live view types created in the switch below. The fragment casts
     * rows that pass this check to ExamChannelLiveModel, so adding a live type means updating both
     * this check and the switch.
     */
    public boolean isLiveType(int type) {
        return type == 3 || type == 4 || type == 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 5:
                // Each layout is inflated against the parent without attaching, so RecyclerView
                // supplies the layout params and adds the view itself.
                return new ExamChannelCourseViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_layout_item_course,
                        parent, false));
            case 1:
                return new ExamChannelHeaderBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_header_banner_list,
                        parent, false));
            case 6:
                return new ExamChannelItemTitleHolder(LayoutInflater.from(context).inflate(R.layout.exam_channel_item_title_text,
                        parent, false));
            case 7:
                // This holder and the plain live holder also receive the context; the others get
                // only the inflated view.
                return new ExamChannelListBannerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.exam_channel_list_item_banner,
                        parent, false));
            case 3:
                return new ExamChannelLiveVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_channel_item_live_video,
                        parent, false));
            case 4:
                return new ExamChannelLiveImageViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_channel_item_live_image,
                        parent, false));
            case 8:
                return new ExamChannelLiveExpandViewHolder(LayoutInflater.from(context).inflate(R.layout.exam_channel_item_live_expand_view,
                        parent, false));
            case 2:
                return new ExamChannelLiveViewHolder(context, LayoutInflater.from(context).inflate(R.layout.exam_channel_item_live,
                        parent, false));
            // An unknown view type yields null, so every type the data can produce needs a case
            // here.
            default:
                return null;
        }
    }

}
