/*
 * Checks CourseService against real ClassRoomService instances. It takes its ids and token from
 * the launcher and its online count from the classroom's users, and it calls its listener only
 * when a value really changes. After release it stops following the classroom and leaves the
 * EventBus. The listener records each call as a string, so one assertion checks both the order and
 * the dropping of repeats.
 */
package com.zaltenex.edu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.service.course.CourseListener;
import com.zaltenex.edu.service.course.CourseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** CourseService keeps the course state and tells its listeners of real changes only. */
@RunWith(RobolectricTestRunner.class)
public class CourseServiceTest {

    @Test
    public void keepsCourseStateAndNotifiesChangesOnly() {
        EduLauncher launcher = new EduLauncher();
        launcher.setSid(5);
        launcher.setSsid(6);
        launcher.setClassId(7);
        launcher.setOrgId(1);
        launcher.setToken("tk");
        // The course follows this room's online count.
        ClassRoomService classRoom = room();
        CourseService course = new CourseService();
        course.init(launcher, "me", "course", "live", classRoom);
        final List<String> heard = new ArrayList<>();
        course.addListener(new CourseListener() {
            public void onOnlineCountUpdate(int count) { heard.add("online " + count); }
            public void onMyNameUpdate(String name) { heard.add("name " + name); }
            public void onTeacherUidUpdate(int uid) { heard.add("teacher " + uid); }
            public void onMyUidUpdate(int uid) { heard.add("uid " + uid); }
            public void onCourseNameUpdate(String name) { heard.add("course " + name); }
        });

        // The classroom's user count: my entering, a classmate's, and the classmate's leaving.
        classRoom.login("token", "me", "");
        ClassRoomService classmate = room();
        classmate.login("token", "Bob", "");
        classmate.logout();
        course.setTeacherUid(77);
        // A repeated teacher uid is not reported again; the same holds for the course name below.
        course.setTeacherUid(77);
        // A null name is kept as "", reported as "name " and returned by getMyName.
        course.setMyName(null);
        course.setMyUid(42);
        course.setCourseName("Anatomy");
        course.setCourseName("Anatomy");
        // Readiness has no listener call, so it adds nothing to the list.
        course.setReady(true);
        assertEquals("[online 1, online 2, online 1, teacher 77, name , uid 42, course Anatomy]", heard.toString());
        assertEquals(1, course.getOnlineCount());
        assertEquals("", course.getMyName());
        assertEquals(7, course.getClassId());
        assertTrue(course.isReady());
        String url = course.getLiveStateUrl();
        // The live state URL carries the launcher's sid, ssid, orgid and token; the message
        // argument prints the URL on failure.
        assertTrue(url, url.contains("sid=5") && url.contains("ssid=6") && url.contains("classstate=2")
                && url.contains("orgid=1") && url.contains("token=tk"));
        // The playback URL differs from the live one in its classstate value.
        assertTrue(course.getPlaybackStateUrl().contains("classstate=0"));

        course.release();
        classmate.login("token", "Bob", "");
        // After release the new login changes nothing, and the count stays 1.
        assertEquals(1, course.getOnlineCount());
        assertFalse(EventBus.getDefault().isRegistered(course));
        classmate.uninit();
        classRoom.uninit();
    }

    private static ClassRoomService room() {
        ClassRoomService classRoom = new ClassRoomService();
        // Every room is inited with the same fixed arguments, which is what lets a classmate's
        // login count toward the course's room.
        classRoom.init(1003, 2002, "", "10", 1, "1.0.14", "", "", "", false);
        return classRoom;
    }
}
