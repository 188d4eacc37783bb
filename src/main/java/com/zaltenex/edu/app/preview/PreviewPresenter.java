/*
 * Drives the student's local preview. On attach it shows the preview if the camera component
 * reports the camera open, and then it follows preview create events from the bus. Showing binds
 * the view's canvas to my uid, starts the engine preview and begins the area. A destroyed preview
 * stops the engine preview and ends the area. Screen orientation events set the engine's capture
 * orientation.
 */
package com.zaltenex.edu.app.preview;

import com.zaltenex.edu.app.camera.message.OnCameraPreviewCreateEvent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.viewstate.message.OnScreenOrientationChangedEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The student's own camera preview, shown while the camera component has the preview created:
 * its view is then the engine's local canvas for my uid, and the engine captures and sends it.
 */
public class PreviewPresenter extends ViewPresenter<PreviewContract.View> implements PreviewContract.Presenter {

    private final CourseService courseService;
    private final CameraComponent cameraComponent;

    public PreviewPresenter(CourseService courseService, CameraComponent cameraComponent, MediaService mediaService) {
        this.courseService = courseService;
        this.cameraComponent = cameraComponent;
    }

    @Override
    public void attachView(PreviewContract.View view) {
        this.view = view;
        // On attach, the camera's open state decides whether the preview shows until the next
        // preview event.
        show(cameraComponent.isCameraOpen());
    }

    public void onEventMainThread(OnCameraPreviewCreateEvent event) {
        // Stopping the engine preview does not depend on an attached view; show only touches the
        // view when one is there.
        if (!event.isCreate()) {
            MediaSDK.getInstance().stopPreview();
        }
        show(event.isCreate());
    }

    public void onEventMainThread(OnScreenOrientationChangedEvent event) {
        // Portrait passes true, and any other orientation passes false.
        MediaSDK.getInstance().setCaptureOrientation(event.getScreenOrientation() == ScreenOrientation.Portrait);
    }

    private void show(boolean shown) {
        if (view != null) {
            if (shown) {
                // The canvas is bound to my uid, as a string, before the preview starts, and it is
                // bound again on every show.
                MediaSDK.getInstance().setLocalView(view.getPreviewView(), String.valueOf(courseService.getMyUid()));
                MediaSDK.getInstance().startPreview();
                view.beginApp();
            } else {
                // Ending only hides the area; the engine preview is stopped by the event handler,
                // not here.
                view.endApp();
            }
        }
    }
}
