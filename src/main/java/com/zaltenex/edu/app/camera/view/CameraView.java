package com.zaltenex.edu.app.camera.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;

/**
 * The area of a camera app, labelled with its app type and the uid of the video it shows.
 */
public class CameraView extends AppView implements CameraContract.View {

    private CameraContract.Presenter presenter;
    private AppType appType;

    public CameraView(Context context) {
        super(context, 0xFF0D47A1);
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    @Override
    public void showVideo(long uid) {
        setLabel(getContext().getString(R.string.lc_app_camera, appType, uid));
        beginApp();
    }

    @Override
    public void hideVideo() {
        endApp();
    }

    @Override
    public void setPresenter(CameraContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}
