/*
 * Row type 3; its lesson and listener come from ExamChannelLiveModel.
 */
package com.zaltenex.newclass.mall.examchannel.model;

/** The first live lesson on air: its row plays the stream. */
public class ExamChannelLiveVideoModel extends ExamChannelLiveModel {
    @Override
    public int type() {
        return 3;
    }
}
