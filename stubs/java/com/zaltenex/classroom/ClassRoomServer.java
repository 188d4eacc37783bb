/*
 * Stand-in for the classroom signalling server's side (not available), played by a run or a test
 * the way SuiteService's teacher side is. Each call reaches every ClassRoomService logged into the
 * room through its native callbacks (the libhqwxclassroom stand-in, stubs/native/hqwxclassroom.c);
 * a room with no client hears nothing.
 */
package com.zaltenex.classroom;

public final class ClassRoomServer {

    static {
        System.loadLibrary("hqwxclassroom");
    }

    private ClassRoomServer() {
    }

    /** onBekickOut with the reason. */
    public static native void kickOut(long roomId, String reason);

    /** onBeOther: the user logged in elsewhere. */
    public static native void loginElsewhere(long roomId, String message);

    /** onTokenExpire. */
    public static native void expireToken(long roomId);

    /** onLeaveClassroom: 1 removed, 2 forbidden, 3 network lost; the clients are out of the room. */
    public static native void removeUser(long roomId, int reason);

    /** onNetStatusChanged. */
    public static native void netStatus(long roomId, int status);

    /** onRoomInfoChanged with the platform, which the room's live property then names. */
    public static native void switchPlatform(long roomId, String platform);
}
