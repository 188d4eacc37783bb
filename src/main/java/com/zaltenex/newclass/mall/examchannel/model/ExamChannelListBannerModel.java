/*
 * The banner row between lives and courses; ExamChannelListBannerViewHolder lays its list out with
 * the same showBanners as the header row, so both share one banner layout.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import com.lorlanex.android.platform.model.Visitable;
import com.velrono.data.server.entity.BannerBean;

import java.util.List;

/** The banners between the lives and the courses. */
public class ExamChannelListBannerModel implements Visitable {
    private List<BannerBean> banners;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public int type() {
        return 7;
    }
}
