/*
 * Lays out the top banners: onBind passes the model's list to showBanners, which
 * ExamChannelListBannerViewHolder also uses for the list banners, so both rows build and open
 * their banners the same way.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.lorlanex.android.service.AppRouter;
import com.velrono.data.server.entity.BannerBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelHeaderBannerModel;

import java.util.List;

/** The banners at the top of the channel, side by side; a tap opens a banner's link. */
public class ExamChannelHeaderBannerViewHolder extends BaseViewHolder<ExamChannelHeaderBannerModel> {
    private final ViewGroup container;

    public ExamChannelHeaderBannerViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.banner_container);
    }

    @Override
    public void onBind(ExamChannelHeaderBannerModel model) {
        showBanners(container, model.getBanners());
    }

    /** Fills the container with one exam_channel_banner view per banner. */
    static void showBanners(ViewGroup container, List<BannerBean> banners) {
        // Cleared first because a recycled row still holds the views of its previous bind, and
        // banners would otherwise pile up; an empty list leaves the container empty, a null one
        // throws.
        container.removeAllViews();
        for (BannerBean banner : banners) {
            TextView view = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.exam_channel_banner, container, false);
            view.setText(banner.title);
            view.setOnClickListener(v -> {
                // A banner whose url is null or empty still shows, but a tap on it does nothing.
                if (banner.url != null && !banner.url.isEmpty()) {
                    AppRouter.openUrl(v.getContext(), banner.url);
                }
            });
            container.addView(view);
        }
    }
}
