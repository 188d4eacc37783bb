/*
 * Tracks at most one playing video row and is driven by the list's scroll callbacks. onScrolled
 * only pauses a row that leaves view. Starting waits until scrolling stops, when autoPlay picks
 * the first video row in view or stops playback if there is none.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveVideoViewHolder;

/**
 * Plays the channel's live video row while it is in view: starts it when the list comes to rest
 * with the row in view, pauses it when it scrolls out or the screen pauses.
 */
public class LiveVideoOperator {
    private final Activity activity;
    /**
     * The row now playing, or null; pause clears it.
     */
    private ExamChannelLiveVideoViewHolder playing;

    public LiveVideoOperator(Activity activity) {
        this.activity = activity;
    }

    /** Plays the video row the list shows, if any; not once the screen is closing. */
    public void autoPlay(RecyclerView recyclerView) {
        if (activity.isFinishing()) return;
        // Children are checked in layout order, so the topmost video row in view wins.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof ExamChannelLiveVideoViewHolder && inView(recyclerView, child)) {
                // The old row stops before the switch, so two rows never play at once; the same
                // row is simply told to play again.
                if (playing != null && playing != holder) playing.pause();
                playing = (ExamChannelLiveVideoViewHolder) holder;
                playing.play();
                return;
            }
        }
        // No video row is in view, so whatever is playing stops.
        pause();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (playing != null && !inView(recyclerView, playing.itemView)) {
            pause();
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlay(recyclerView);
        }
    }

    public void pause() {
        if (playing != null) {
            playing.pause();
            playing = null;
        }
    }

    /** Whether at least half of the row is inside the list. */
    private static boolean inView(RecyclerView recyclerView, View row) {
        // A recycled or detached row no longer has this list as its parent and counts as out of
        // view.
        if (row.getParent() != recyclerView) return false;
        // The row's middle decides. Top -100 and bottom 300 give a middle of 100, inside a list
        // 800 high, so the row is in view. Top -500 and bottom 100 give -200, so it is out.
        int middle = (row.getTop() + row.getBottom()) / 2;
        return middle >= 0 && middle <= recyclerView.getHeight();
    }
}
