/*
 * Holds one classroom session's course state: session ids, the user's own name and uid, the
 * teacher uid, the course name and the online counts. It tells registered CourseListeners when the
 * values change. init must run first, because it stores the launcher that buildStateUrl reads. It
 * also registers a listener with the ClassRoomService and registers this object on the default
 * EventBus. The online total adds the user count from that class room listener to the robot number
 * from OnRobotNumberUpdateEvent. release undoes both registrations and drops every CourseListener.
 */
package com.zaltenex.edu.service.course;

import com.zaltenex.classroom.ClassRoomListener;
import com.zaltenex.classroom.ClassRoomListenerImpl;
import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.robot.message.OnRobotNumberUpdateEvent;
import com.zaltenex.ghost.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class CourseService {
    /**
     * A set, so adding the same listener twice keeps one entry. Its copy-on-write iteration lets a
     * listener add or remove listeners from inside a callback without disturbing the loop in
     * progress.
     */
    private CopyOnWriteArraySet<CourseListener> listeners = new CopyOnWriteArraySet<>();
    private long sid;
    private long ssid;
    private String myName = "";
    private int myUid;
    private int teacherUid;
    private long classId;
    private String teacherName = "";
    private String liveName = "";
    private String courseName = "";
    private boolean ready = false;
    private ClassRoomService classRoomService;
    private EduLauncher launcher;
    private int onlineStudentCount = 0;
    private int onlineTeacherCount = 0;

    private ClassRoomListener classRoomListener;

    public boolean removeListener(CourseListener listener) {
        return listeners.remove(listener);
    }

    public String getMyName() {
        return myName;
    }

    public int getMyUid() {
        return myUid;
    }

    public String getLiveStateUrl() {
        return buildStateUrl(2);
    }

    public String getPlaybackStateUrl() {
        return buildStateUrl(0);
    }

    /**
     * Both parts start at 0, so this is 0 until either update method has stored a value.
     */
    public int getOnlineCount() {
        return onlineStudentCount + onlineTeacherCount;
    }

    public int getTeacherUid() {
        return teacherUid;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Must follow init and run only once, because it dereferences classRoomService and then sets
     * it to null.
     */
    public void release() {
        classRoomService.removeListener(classRoomListener);
        classRoomListener = null;
        classRoomService = null;
        EventBus.getDefault().unregister(this);
        listeners.clear();
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted OnRobotNumberUpdateEvent
     * once init has registered this object.
     */
    public void onEventMainThread(OnRobotNumberUpdateEvent event) {
        updateStudentOnlineCount(event.getRobotNumber());
    }

    /**
     * HashMap iteration order is unspecified, so the query parameters come out in no fixed order.
     * The first entry gets "?" and the rest get "&", e.g. "...state?os=2&sid=5&..." in whatever
     * order the map yields. A call before init dereferences a null launcher.
     */
    private String buildStateUrl(int classState) {
        Map<String, String> params = new HashMap<>();
        params.put("_os", "1");
        params.put("os", "2");
        params.put("sid", Long.toString(sid));
        params.put("ssid", Long.toString(ssid));
        params.put("classstate", Integer.toString(classState));
        params.put("orgid", String.valueOf(launcher.getOrgId()));
        params.put("token", launcher.getToken());

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry: params.entrySet()) {
            if (sb.length() == 0) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }

        return "https://api.example/live/state" + sb;
    }

    /**
     * Fed by the class room listener's user count, and listeners always receive the combined
     * total. Example: with 3 students, a change from 0 to 1 here sends 4. Repeating the same count
     * sends nothing.
     */
    private void updateTeacherOnlineCount(int userCount) {
        if (onlineTeacherCount != userCount) {
            onlineTeacherCount = userCount;
            for (CourseListener listener : listeners) {
                listener.onOnlineCountUpdate(getOnlineCount());
            }
        }
    }

    /**
     * Counterpart for the robot number from the EventBus. A changed value notifies listeners with
     * the sum, e.g. teacher 1 and robots 0→5 sends 6.
     */
    private void updateStudentOnlineCount(int robotNumber) {
        if (onlineStudentCount != robotNumber) {
            onlineStudentCount = robotNumber;
            for (CourseListener listener : listeners) {
                listener.onOnlineCountUpdate(getOnlineCount());
            }
        }
    }

    /**
     * Copies sid, ssid and classId from the launcher at this moment, so later launcher changes are
     * not seen. The anonymous listener is kept in a field so that release can remove exactly that
     * instance.
     */
    public void init(EduLauncher launcher,
                     String myName, String courseName, String liveName,
                     ClassRoomService classRoomService) {
        this.launcher = launcher;
        this.sid = launcher.getSid();
        this.ssid = launcher.getSsid();
        this.myName = myName;
        this.courseName = courseName;
        this.classId = launcher.getClassId();
        this.liveName = liveName;

        this.classRoomService = classRoomService;
        this.classRoomListener = new ClassRoomListenerImpl() {

            @Override
            public void onUserCountChanged(int userCount) {
                updateTeacherOnlineCount(userCount);
            }
        };
        this.classRoomService.addListener(this.classRoomListener);

        // greenrobot EventBus rejects a second registration of the same subscriber, so init should
        // not run again before release.
        EventBus.getDefault().register(this);
    }

    public void setMyName(String userName) {
        // Mapping null to "" keeps myName non-null, which the equals call below needs.
        if (userName == null) {
            userName = "";
        }

        if (!this.myName.equals(userName)) {
            this.myName = userName;
            for (CourseListener listener : listeners) {
                listener.onMyNameUpdate(userName);
            }
        }
    }

    /**
     * teacherUid starts at 0, so setting 0 first notifies no one.
     */
    public void setTeacherUid(int teacherUid) {
        if (this.teacherUid != teacherUid) {
            this.teacherUid = teacherUid;
            for (CourseListener listener : listeners) {
                listener.onTeacherUidUpdate(this.teacherUid);
            }
        }
    }

    public long getClassId() {
        return classId;
    }

    public boolean addListener(CourseListener listener) {
        return listeners.add(listener);
    }

    public void setMyUid(int myUid) {
        if (this.myUid != myUid) {
            this.myUid = myUid;
            for (CourseListener listener : listeners) {
                listener.onMyUidUpdate(myUid);
            }
        }
    }

    public void setCourseName(String courseName) {
        // Unlike the other setters, this also notifies when the current name is empty, so setting
        // "" twice fires both times. A null argument against a non-empty name counts as a change
        // and is stored.
        if (StringUtils.isEmpty(this.courseName) || !this.courseName.equals(courseName)) {
            this.courseName = courseName;
            for (CourseListener listener : listeners) {
                listener.onCourseNameUpdate(courseName);
            }
        }
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * Changes the flag without notifying any listener.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
