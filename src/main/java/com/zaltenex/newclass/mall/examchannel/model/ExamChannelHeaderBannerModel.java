/*
 * The top banner row: its list is laid out by ExamChannelHeaderBannerViewHolder.showBanners, one
 * view per banner, and must not be null when bound, since showBanners iterates it.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import com.lorlanex.android.platform.model.Visitable;
import com.velrono.data.server.entity.BannerBean;

import java.util.List;

/** The banners at the top of the channel. */
public class ExamChannelHeaderBannerModel implements Visitable {
    private List<BannerBean> banners;
    private String pageName;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public int type() {
        // Row type 1, the first of the channel's eight row kinds.
        return 1;
    }
}
