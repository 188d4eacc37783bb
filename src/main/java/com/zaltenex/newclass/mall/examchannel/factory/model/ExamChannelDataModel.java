/*
 * Holds the five lists that ExamChannelPresenter.getExamChannelData fetches and joins in one zip,
 * handed whole to the view's onGetExamChannelDataSuccess.
 */
package com.zaltenex.newclass.mall.examchannel.factory.model;

import com.velrono.data.server.entity.BannerBean;
import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

/**
 * One load of the exam channel page; any list may be null.
 */
public class ExamChannelDataModel {
    /**
     * Shown above the lives; listBanners holds the second set, fetched with MallApi.BANNER_LIST
     * instead of BANNER_HEADER.
     */
    public List<BannerBean> headerBanners;
    public List<GoodsLiveDetailBean> lives;
    public List<BannerBean> listBanners;
    public List<CourseGroup> courseGroups;
    /** The first page of "more courses". */
    public List<GoodsGroupListBean> moreCourses;
}
