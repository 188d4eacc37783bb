/*
 * A teacher's camera view, built like any other CameraView from a context.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;

public class TeacherCameraView extends CameraView {

    public TeacherCameraView(Context context) {
        super(context);
    }
}
