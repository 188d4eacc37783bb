/*
 * Event carrying an int permission type and whether it is now permitted, in public final fields.
 */
package com.zaltenex.edu.component.camera.message;

public class OnClassPermissionChangedEvent {
    public final int permissionType;
    public final boolean permitted;

    public OnClassPermissionChangedEvent(int permissionType, boolean permitted) {
        this.permissionType = permissionType;
        this.permitted = permitted;
    }
}
