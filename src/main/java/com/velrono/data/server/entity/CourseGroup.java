/*
 * Has getters and no setters; no code here assigns unitName or classInfo, so both may be null.
 */
package com.velrono.data.server.entity;

import java.util.List;

/**
 * A named group ("unit") of courses of a channel.
 */
public class CourseGroup {
    private String unitName;
    private List<GoodsGroupListBean> classInfo;

    public String getUnitName() {
        return unitName;
    }

    public List<GoodsGroupListBean> getClassInfo() {
        return classInfo;
    }
}
