/*
 * A live lesson row: the lesson, the listener for its booking tap, and whether it is the last row
 * shown; the video and image rows subclass it and change only the row type, and findFirstLiving
 * finds the lesson the video row is for.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.model.Visitable;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveEventDelegate;

import java.util.List;

/** A live lesson row that is not on air. */
public class ExamChannelLiveModel implements Visitable {
    private GoodsLiveDetailBean liveDetail;
    /**
     * Set on the row by the screen; ExamChannelLiveViewHolder calls its onSubscribeClick only
     * while it is not null.
     */
    private GoodsLiveEventDelegate.OnLiveEventListener eventListener;
    private boolean last;

    /** The first lesson of the list that is on air now, or null. */
    public static GoodsLiveDetailBean findFirstLiving(List<GoodsLiveDetailBean> lives) {
        // Walks in list order, so with two lessons on air the earlier one wins; an empty list
        // gives null and a null list throws.
        for (GoodsLiveDetailBean live : lives) {
            if (LiveTimeUtils.isLiving(live.startTime, live.endTime)) {
                return live;
            }
        }
        return null;
    }

    public GoodsLiveDetailBean getLiveDetail() {
        return liveDetail;
    }

    public void setLiveDetail(GoodsLiveDetailBean liveDetail) {
        this.liveDetail = liveDetail;
    }

    public GoodsLiveEventDelegate.OnLiveEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(GoodsLiveEventDelegate.OnLiveEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Whether this is the last live row shown: it has no divider below. */
    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int type() {
        return 2;
    }
}
