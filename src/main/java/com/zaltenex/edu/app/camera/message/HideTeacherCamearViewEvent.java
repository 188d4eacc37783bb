/*
 * Carries no data; receivers react to its type alone.
 */
package com.zaltenex.edu.app.camera.message;

public class HideTeacherCamearViewEvent {
}
