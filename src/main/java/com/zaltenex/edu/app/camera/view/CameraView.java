/*
 * A camera app's area. It hosts a player view beneath the label, and when its presenter shows a
 * uid, it relabels itself, binds that uid's remote video to the player and becomes visible. Hiding
 * only makes the area invisible again.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;

import com.thunder.livesdk.video.ThunderPlayerView;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;
import com.zaltenex.edu.service.media.MediaSDK;

/**
 * The area of a camera app, labelled with its app type and the uid of the video it shows, which
 * the engine draws into its player view.
 */
public class CameraView extends AppView implements CameraContract.View {

    private CameraContract.Presenter presenter;
    private AppType appType;
    private final ThunderPlayerView playerView;

    public CameraView(Context context) {
        super(context, 0xFF0D47A1);
        playerView = new ThunderPlayerView(context);
        // Inserted at index 0, beneath the label AppView added, so the label draws over the video.
        addView(playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    @Override
    public void showVideo(long uid) {
        // appType is read here, and setPresenter can call showVideo at once, so set the type
        // before the presenter.
        setLabel(getContext().getString(R.string.lc_app_camera, appType, uid));
        // The uid is passed as a string, and the engine draws that user's stream into playerView.
        MediaSDK.getInstance().setRemoteView(playerView, String.valueOf(uid));
        beginApp();
    }

    @Override
    public void hideVideo() {
        endApp();
    }

    @Override
    public void setPresenter(CameraContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaching can trigger showVideo or hideVideo synchronously, through the presenter's
        // update.
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        // Detaches only the view and expects setPresenter to have run first; the presenter's own
        // destroy, which drops its media listener, must be called separately.
        presenter.detachView();
    }
}
