package com.zaltenex.edu.module.share.message;

import com.zaltenex.ghost.thirdsdk.wechat.WxShareInfo;

/**
 * Asks the class screen to share through WeChat.
 */
public class WxShareEvent {
    private final WxShareInfo shareInfo;

    public WxShareEvent(WxShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public WxShareInfo getShareInfo() {
        return shareInfo;
    }
}
