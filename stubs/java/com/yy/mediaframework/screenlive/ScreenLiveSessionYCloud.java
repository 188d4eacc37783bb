// Stand-in for the YY video SDK's screen-capture session (no screen capture here): the encoder
// part works as the camera session's stand-in does; the capture settings are accepted.
package com.yy.mediaframework.screenlive;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.mediaframework.VideoLiveSessionYCloud;

public class ScreenLiveSessionYCloud extends VideoLiveSessionYCloud {

    public ScreenLiveSessionYCloud(Context context, int type) {
        super(context, type);
    }

    public void setCaptureResolution(int width, int height) {
    }

    public void changeScreenLiveMode(Boolean isBig, Bitmap bitmap) {
    }

    public void setDeltaYYPtsMillions(long deltaYYPtsMillions) {
    }
}
