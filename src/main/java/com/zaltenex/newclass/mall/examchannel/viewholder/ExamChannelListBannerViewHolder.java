/*
 * Binds the list banner row through ExamChannelHeaderBannerViewHolder.showBanners, so its banners
 * are built and tapped just as the top ones are.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelListBannerModel;

/** The banners between the lives and the courses, one under another. */
public class ExamChannelListBannerViewHolder extends BaseViewHolder<ExamChannelListBannerModel> {
    private final ViewGroup container;

    public ExamChannelListBannerViewHolder(Context context, View itemView) {
        super(itemView);
        // Looks up the same banner_container id as the header row, so both row layouts must use
        // that id for their container.
        container = itemView.findViewById(R.id.banner_container);
    }

    @Override
    public void onBind(ExamChannelListBannerModel model) {
        ExamChannelHeaderBannerViewHolder.showBanners(container, model.getBanners());
    }
}
