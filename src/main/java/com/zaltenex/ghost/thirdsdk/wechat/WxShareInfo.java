/*
 * The media is fixed at construction, while the thumbnail bytes and source are set afterwards and
 * stay null until then. The thumb array is stored as given, not copied.
 */
package com.zaltenex.ghost.thirdsdk.wechat;

/**
 * A WeChat share: its media, thumbnail bytes and the source it is shared from.
 */
public class WxShareInfo {
    private final WxShareMedia media;
    private byte[] thumb;
    private String source;

    public WxShareInfo(WxShareMedia media) {
        this.media = media;
    }

    public WxShareMedia getMedia() {
        return media;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
