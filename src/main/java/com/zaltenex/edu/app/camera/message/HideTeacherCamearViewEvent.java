package com.zaltenex.edu.app.camera.message;

/**
 * Hides the teacher's camera view.
 */
public class HideTeacherCamearViewEvent {
}
