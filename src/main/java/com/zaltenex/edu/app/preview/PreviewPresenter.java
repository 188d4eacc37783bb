package com.zaltenex.edu.app.preview;

import com.zaltenex.edu.app.camera.message.OnCameraPreviewCreateEvent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The student's own camera preview, shown while the camera component has the preview created.
 */
public class PreviewPresenter extends ViewPresenter<PreviewContract.View> implements PreviewContract.Presenter {

    private final CameraComponent cameraComponent;

    public PreviewPresenter(CourseService courseService, CameraComponent cameraComponent, MediaService mediaService) {
        this.cameraComponent = cameraComponent;
    }

    @Override
    public void attachView(PreviewContract.View view) {
        this.view = view;
        show(cameraComponent.isCameraOpen());
    }

    public void onEventMainThread(OnCameraPreviewCreateEvent event) {
        show(event.isCreate());
    }

    private void show(boolean shown) {
        if (view != null) {
            if (shown) {
                view.beginApp();
            } else {
                view.endApp();
            }
        }
    }
}
