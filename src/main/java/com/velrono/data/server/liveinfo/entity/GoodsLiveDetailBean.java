/*
 * Public fields only; no method interprets isSubscribe, the times or playUrl, so any check lives
 * with the code that reads them.
 */
package com.velrono.data.server.liveinfo.entity;

/**
 * A live lesson: times in ms, isSubscribe 1 once the user has booked it.
 */
public class GoodsLiveDetailBean {
    public int id;
    public int secondCategoryId;
    public String title;
    public String teacherName;
    public long startTime;
    public long endTime;
    public int isSubscribe;
    public String playUrl;
}
