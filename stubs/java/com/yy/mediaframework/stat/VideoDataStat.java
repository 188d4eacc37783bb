// Stand-in for the YY video SDK's statistics: the last preview and encode frame rates the stand-in
// camera and encoder were set to.
package com.yy.mediaframework.stat;

public class VideoDataStat {

    private static final VideoDataStat INSTANCE = new VideoDataStat();

    private volatile int dynamicEncodeFrameRate;
    private volatile int previewFrameRate;

    public static VideoDataStat getInstance() {
        return INSTANCE;
    }

    public int getDynamicEncodeFrameRate() {
        return dynamicEncodeFrameRate;
    }

    public void setDynamicEncodeFrameRate(int frameRate) {
        dynamicEncodeFrameRate = frameRate;
    }

    public int getPreviewFrameRate() {
        return previewFrameRate;
    }

    public void setPreviewFrameRate(int frameRate) {
        previewFrameRate = frameRate;
    }
}
