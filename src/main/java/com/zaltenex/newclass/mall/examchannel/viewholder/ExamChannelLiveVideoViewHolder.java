/*
 * Binds like any live row and also keeps the lesson's playUrl; play and pause are left to the
 * screen, and play always mutes first and starts the url of the last bind.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.View;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveModel;

import liveplayer.LivePlayerView;

/** The row of the first live lesson on air: plays its stream, muted, while it is in view. */
public class ExamChannelLiveVideoViewHolder extends ExamChannelLiveViewHolder {
    private final LivePlayerView player;
    private String playUrl;

    public ExamChannelLiveVideoViewHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.live_player);
    }

    @Override
    public void onBind(ExamChannelLiveModel model) {
        super.onBind(model);
        // Only kept here, so playback waits until the screen calls play.
        playUrl = model.getLiveDetail().playUrl;
    }

    public void play() {
        player.setMute(true);
        player.play(playUrl);
    }

    public void pause() {
        player.pause();
    }
}
