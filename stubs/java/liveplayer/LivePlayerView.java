/*
 * Stand-in for the live video player engine behind the exam channel's live video row (the player SDK
 * is not part of these sources): a view that takes a stream url, plays and pauses it, muted or not,
 * and shows what it is doing as text instead of decoding video.
 */
package liveplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LivePlayerView extends TextView {
    private String url;
    private boolean playing;
    private boolean mute;

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        show();
    }

    public void play(String url) {
        this.url = url;
        playing = url != null && !url.isEmpty();
        show();
    }

    public void pause() {
        playing = false;
        show();
    }

    public String getUrl() {
        return url;
    }

    private void show() {
        setText(playing ? (mute ? "直播播放中（静音）" : "直播播放中") : "直播画面");
    }
}
