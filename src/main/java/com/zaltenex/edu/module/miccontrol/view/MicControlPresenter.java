/*
 * Shows the invitation when OnMicPermissionChangedEvent grants speaking and hides it when
 * permission is taken back. The view's button calls openMic, which posts SetMicOpenEvent(true) for
 * whatever opens the mic.
 */
package com.zaltenex.edu.module.miccontrol.view;

import com.zaltenex.edu.module.miccontrol.message.OnMicPermissionChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.SetMicOpenEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * When the teacher lets the student speak, offers to open the mic; taking the permission back
 * closes the offer.
 */
public class MicControlPresenter extends ViewPresenter<MicControlContract.View>
        implements MicControlContract.Presenter {

    @Override
    public void openMic() {
        EventBus.getDefault().post(new SetMicOpenEvent(true));
    }

    public void onEventMainThread(OnMicPermissionChangedEvent event) {
        // Events that arrive with no view attached are ignored, so a grant made before attach
        // shows nothing.
        if (view != null) {
            if (event.isSpeakable()) {
                view.showView();
            } else {
                view.hideView();
            }
        }
    }
}
