/*
 * A student's camera view, built like any other CameraView from a context.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;

public class StudentCameraView extends CameraView {

    public StudentCameraView(Context context) {
        super(context);
    }
}
