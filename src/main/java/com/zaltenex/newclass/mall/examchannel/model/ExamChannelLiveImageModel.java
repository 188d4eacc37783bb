/*
 * Row type 4; its lesson and listener come from ExamChannelLiveModel.
 */
package com.zaltenex.newclass.mall.examchannel.model;

/** A further live lesson on air: its row shows a picture. */
public class ExamChannelLiveImageModel extends ExamChannelLiveModel {
    @Override
    public int type() {
        return 4;
    }
}
