/*
 * Fills a live lesson row from its model and picks the state text from the lesson's times and
 * booking: on air, ended, booked, or a bookable button. The video and image holders reuse this
 * bind through the package-private constructor; the public one does not use its context.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveModel;

/**
 * A live lesson row (exam_channel_live_info): title, teacher, time and its state; a lesson still to
 * come can be booked. The video and image rows add their picture to the same row.
 */
public class ExamChannelLiveViewHolder extends BaseViewHolder<ExamChannelLiveModel> {
    private final TextView titleView;
    private final TextView teacherView;
    private final TextView timeView;
    private final TextView stateView;
    private final View divider;

    public ExamChannelLiveViewHolder(Context context, View itemView) {
        this(itemView);
    }

    ExamChannelLiveViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.live_title);
        teacherView = itemView.findViewById(R.id.live_teacher);
        timeView = itemView.findViewById(R.id.live_time);
        stateView = itemView.findViewById(R.id.live_state);
        divider = itemView.findViewById(R.id.live_divider);
    }

    @Override
    public void onBind(ExamChannelLiveModel model) {
        GoodsLiveDetailBean live = model.getLiveDetail();
        titleView.setText(live.title);
        teacherView.setText(live.teacherName);
        // startTime and endTime are epoch milliseconds, as the comparison with
        // System.currentTimeMillis below shows; the end is shown without its date.
        timeView.setText(DateFormat.format("MM-dd HH:mm", live.startTime) + " - " + DateFormat.format("HH:mm", live.endTime));
        divider.setVisibility(model.isLast() ? View.GONE : View.VISIBLE);
        // Reset to disabled with no handler first, since a recycled row may still carry an earlier
        // lesson's bookable state; only the last branch turns it back on.
        stateView.setOnClickListener(null);
        stateView.setEnabled(false);
        // Order matters: a lesson on air or already ended shows that state even when booked;
        // isSubscribe is only looked at for a lesson still to come.
        if (LiveTimeUtils.isLiving(live.startTime, live.endTime)) {
            stateView.setText("直播中");
        } else if (live.endTime < System.currentTimeMillis()) {
            stateView.setText("已结束");
        } else if (live.isSubscribe == 1) {
            stateView.setText("已预约");
        } else {
            stateView.setText("预约");
            stateView.setEnabled(true);
            stateView.setOnClickListener(v -> {
                // The lesson is the one captured at this bind, while the listener is read from the
                // model at tap time.
                if (model.getEventListener() != null) model.getEventListener().onSubscribeClick(live);
            });
        }
    }
}
