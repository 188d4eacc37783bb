/*
 * share posts a WxShareEvent whose info wraps a new MiniProgram WxShareMedia. Filling in and
 * sending the share is left to whoever handles the event.
 */
package com.zaltenex.edu.module.share.view;

import com.zaltenex.edu.component.share.ShareComponent;
import com.zaltenex.edu.module.share.message.WxShareEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareInfo;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareMedia;

import de.greenrobot.event.EventBus;

/**
 * Shares the class as a WeChat mini program through the class screen (WxShareEvent).
 */
public class SharePresenter extends ViewPresenter<ShareContract.View> implements ShareContract.Presenter {

    public SharePresenter(ShareComponent shareComponent) {
    }

    @Override
    public void share() {
        // A new event and media object are built on every tap, with nothing set on them beyond the
        // media type.
        EventBus.getDefault().post(new WxShareEvent(new WxShareInfo(new WxShareMedia(WxShareMedia.Type.MiniProgram))));
    }
}
