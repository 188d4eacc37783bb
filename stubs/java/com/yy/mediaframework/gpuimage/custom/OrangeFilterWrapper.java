// Stand-in for the YY video SDK's GPU beauty filter (no GPU here): it keeps the session it works
// on and its filter type.
package com.yy.mediaframework.gpuimage.custom;

import com.yy.mediaframework.VideoLiveSessionYCloud;
import com.yy.mediaframework.gpuimage.FilterType;

public class OrangeFilterWrapper {

    private VideoLiveSessionYCloud session;
    private FilterType filterType;

    public void setVideoLiveSessionYCloud(VideoLiveSessionYCloud session) {
        this.session = session;
    }

    public VideoLiveSessionYCloud getVideoLiveSessionYCloud() {
        return session;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }
}
