/*
 * Bridges the media service's stream callbacks to one camera view. The listener registered in the
 * constructor tracks a single shown uid, and update pushes show or hide to whatever view is
 * attached. Subclasses choose which streams count through accepts. The listener stays registered
 * from construction until destroy, so destroy must be called to stop the callbacks.
 */
package com.zaltenex.edu.app.camera.view;

import com.zaltenex.edu.service.media.MediaListener;
import com.zaltenex.edu.service.media.MediaListenerImpl;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * A camera app: shows the first video stream it accepts from the media service until that stream
 * stops.
 */
public abstract class CameraPresenter extends ViewPresenter<CameraContract.View> implements CameraContract.Presenter {

    private final MediaService mediaService;
    private final MediaListener listener;
    /**
     * 0 means nothing is shown. A stream with uid 0 can therefore never be shown, since storing 0
     * reads as empty.
     */
    private long shownUid;

    protected CameraPresenter(MediaService mediaService) {
        this.mediaService = mediaService;
        mediaService.addListener(listener = new MediaListenerImpl() {
            @Override
            public void onVideoStreamStart(long uid) {
                // A second accepted stream that starts while one is shown is ignored. It is not
                // picked up later when the first stops; only a fresh start can fill the slot
                // again.
                if (shownUid == 0 && accepts(uid)) {
                    shownUid = uid;
                    update();
                }
            }

            @Override
            public void onVideoStreamStop(long uid) {
                // Stops of other uids leave the view untouched.
                if (uid == shownUid) {
                    shownUid = 0;
                    update();
                }
            }
        });
    }

    protected abstract boolean accepts(long uid);

    private void update() {
        // Before attachView, or after the view is detached, there is no view. The state is kept
        // and applied on the next attach.
        if (view != null) {
            if (shownUid != 0) {
                view.showVideo(shownUid);
            } else {
                view.hideVideo();
            }
        }
    }

    @Override
    public void attachView(CameraContract.View view) {
        this.view = view;
        // Pushes the current state at once, so a view attached after a stream started still shows
        // that stream.
        update();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes the same listener object registered in the constructor, so no further callbacks
        // reach this presenter.
        mediaService.removeListener(listener);
    }
}
