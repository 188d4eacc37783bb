/*
 * Holds the identifiers and profile strings for a live class that HqLiveMetricsManager.setBaseInfo
 * unpacks into native arguments. Numbers start at 0 and strings at the empty string.
 */
package com.zaltenex.metrics;

public  class HqMetricsBaseInfo {
    /**
     * Only liveId, roomId, teacherId and studentId have setters here; the other fields are read as
     * they were initialized.
     */
    private long liveId;
    private long classId;
    private long roomId;
    private long teacherId;
    private long studentId;
    private long courseId;
    private String nickname = "";
    private String avatar = "";
    private String token = "";

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getToken() {
        return token;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public long getClassId() {
        return classId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getAvatar() {
        return avatar;
    }
}
