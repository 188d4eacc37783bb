/*
 * Serializable bundle of launch parameters, filled through setters and then sent by prepare as an
 * Intent extra to start EduActivity. The receiving side gets a deserialized copy. Changes made to
 * this object after prepare therefore never reach the class screen, and the transient context
 * arrives there as null. Fields that have only a getter here keep their Java defaults (0, null or
 * false) on a launcher built through the setters.
 */
package com.zaltenex.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Everything a live class needs to start: the user, the room and lesson, the keys of the services
 * and the host's plugin. It travels to EduActivity as the intent extra {@link #KEY_LAUNCHER}; the
 * context it starts from is not part of it.
 */
public class EduLauncher implements Serializable {
    public static final String KEY_LAUNCHER = "KEY_LAUNCHER";

    /**
     * Transient because a Context cannot be serialized. Only the starting side needs it, in
     * prepare.
     */
    private transient Context context;
    private long uid;
    private long roomId;
    private long lessonId;
    private long ackInfo;
    private long lessonInfo;
    private long sid;
    private long ssid;
    private long classId;
    private int orgId;
    private String token;
    private String userName;
    private String loginExtra;
    private String appId;
    private String signKey;
    private String imKey;
    private String appVersion;
    private String courseId;
    private String teacherName;
    private String params;
    private String highAvailableConfig;
    private boolean classRoomExtra;
    private boolean shareEnabled;
    private String shareSource;
    private String appPackageName;
    private String adConfig;
    private long startTime;
    private long endTime;
    /**
     * Kept as a Class object, which is serializable, instead of a plugin instance, so the launcher
     * stays serializable; defaults to AppLivePlugin.
     */
    private Class<? extends ILivePlugin> livePluginClass = AppLivePlugin.class;

    /**
     * Starts EduActivity with this launcher from the context set by setContext (in a new task when
     * that context is not an Activity).
     */
    public void prepare() {
        // setContext must run before this call, because prepare uses the context with no fallback.
        Intent intent = new Intent(context, EduActivity.class);
        // The launcher goes in as a Serializable, so every non-transient field, livePluginClass
        // included, has to be serializable.
        intent.putExtra(KEY_LAUNCHER, this);
        // Android refuses to start an activity from a non-Activity context, such as an Application
        // or a Service, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setContext(Context context) { this.context = context; }

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public long getLessonId() { return lessonId; }
    public void setLessonId(long lessonId) { this.lessonId = lessonId; }
    public long getAckInfo() { return ackInfo; }
    public long getLessonInfo() { return lessonInfo; }
    public long getSid() { return sid; }
    public void setSid(long sid) { this.sid = sid; }
    public long getSsid() { return ssid; }
    public void setSsid(long ssid) { this.ssid = ssid; }
    public long getClassId() { return classId; }
    public void setClassId(long classId) { this.classId = classId; }
    public int getOrgId() { return orgId; }
    public void setOrgId(int orgId) { this.orgId = orgId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getLoginExtra() { return loginExtra; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getSignKey() { return signKey; }
    public String getImKey() { return imKey; }
    public void setImKey(String imKey) { this.imKey = imKey; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getTeacherName() { return teacherName; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public String getParams() { return params; }
    public void setParams(String params) { this.params = params; }
    public String getHighAvailableConfig() { return highAvailableConfig; }
    public boolean getClassRoomExtra() { return classRoomExtra; }
    public boolean isShareEnabled() { return shareEnabled; }
    public void setShareEnabled(boolean shareEnabled) { this.shareEnabled = shareEnabled; }
    public String getShareSource() { return shareSource; }
    public String getAppPackageName() { return appPackageName; }
    public String getAdConfig() { return adConfig; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }

    /**
     * Plain difference of the two times in their shared unit. getRemainTime below compares endTime
     * with System.currentTimeMillis, so both are epoch milliseconds. With both unset the result is
     * 0, and an end before the start gives a negative value. For remaining time, an end 90 000 ms
     * ahead gives 90 000, and an end already past gives 0.
     */
    public long getDuration() { return endTime - startTime; }

    /** Time left until the class ends, never below 0. */
    public long getRemainTime() { return Math.max(0, endTime - System.currentTimeMillis()); }

    /**
     * The class EduActivity is meant to use for host actions; AppLivePlugin unless replaced.
     */
    public Class<? extends ILivePlugin> getLivePluginClass() { return livePluginClass; }

    @Override
    public String toString() {
        // Prints only identifying fields; the token, keys and login extra are left out.
        return "EduLauncher{uid=" + uid + ", roomId=" + roomId + ", lessonId=" + lessonId + ", appId=" + appId
                + ", orgId=" + orgId + ", userName=" + userName + ", courseId=" + courseId + "}";
    }
}
