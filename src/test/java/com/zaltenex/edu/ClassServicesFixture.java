/*
 * Gives each class test one shared setup and teardown. Before each test it builds an activity,
 * initializes App, runs Edu.init2 with the launcher intent and keeps handles to Edu's services. It
 * then logs Edu's own IM client in and starts recording the bus. After each test it stops
 * recording, uninitializes Edu and destroys only the extra IM clients tests made through imClient.
 * Subclasses use component to reach Edu's components and post to send events on the default bus.
 */
package com.zaltenex.edu;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.app.App;
import com.zaltenex.im.IMLog;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.user.RoleType;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The class's services on the SDK stand-ins, the components and listeners Edu.init2 builds over
 * them (the classroom not yet entered), and the bus recorded.
 */
public abstract class ClassServicesFixture {
    protected final Edu edu = Edu.INSTANCE;
    /**
     * Index 0 is Edu's own client, left to edu.uninit; clients added later come from imClient and
     * are destroyed in releaseServices.
     */
    protected final List<MessageService> clients = new ArrayList<>();
    /**
     * Built when the test object is constructed, so it exists before startServices puts it into
     * the intent.
     */
    protected final EduLauncher launcher = classLauncher("Ann");
    protected SuiteService suite;
    protected InteractiveService interactive;
    protected ClassRoomService classRoom;
    protected CourseService course;
    protected Activity activity;
    protected MediaService media;
    protected EventRecorder bus;

    @Before
    public void startServices() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // App must be initialized before Edu.init2 runs.
        App.init(activity);
        // The host's part: SoLoader finds the native stand-ins in nativeLibraryDir.
        activity.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Set before init2 reads the launcher from the intent.
        launcher.setTeacherName("数学课");
        edu.init2(activity, new Intent().putExtra(EduLauncher.KEY_LAUNCHER, launcher));
        suite = edu.getSuiteService();
        interactive = edu.getInteractiveService();
        classRoom = edu.getClassRoomService();
        course = edu.getCourseService();
        media = edu.getMediaService();
        // The IM client the components use, logged in as Edu logs it in.
        clients.add(edu.getMessageService());
        // Logs in with uid 42, the uid in classLauncher.
        clients.get(0).login(42, "token", 0, 0);
        // Recording starts after init2, so events posted during setup are not recorded.
        bus = EventRecorder.start();
    }

    @After
    public void releaseServices() {
        // Recording stops first, so events posted while Edu shuts down are not recorded.
        bus.stop();
        edu.uninit();
        // subList(1, ...) skips Edu's own client, which edu.uninit handles.
        for (MessageService client : clients.subList(1, clients.size())) {
            client.destroy();
        }
    }

    /** The launcher of the class the tests enter: app 10, my uid 42, room 1001, lesson 2002. */
    static EduLauncher classLauncher(String userName) {
        EduLauncher launcher = new EduLauncher();
        launcher.setAppId("10");
        launcher.setUid(42);
        launcher.setRoomId(1001);
        launcher.setLessonId(2002);
        launcher.setOrgId(1);
        launcher.setToken("token");
        launcher.setUserName(userName);
        return launcher;
    }

    /** Another IM client of the room, logged in. */
    protected MessageService imClient(long uid, RoleType role) {
        // A log that discards everything, so extra clients add no output.
        IMLog log = new IMLog() {
            public void d(String t, String m) {}
            public void e(String t, String m) {}
            public void i(String t, String m) {}
            public void w(String t, String m) {}
        };
        // Uses the launcher's app id, so the client belongs to the same app as the class under
        // test.
        MessageService client = new MessageService(activity, 1, launcher.getAppId(), "key", role, "", log);
        client.login(uid, "token", 0, 0);
        clients.add(client);
        return client;
    }

    @SuppressWarnings("unchecked")
    protected <T> T component(ComponentType type) {
        // The cast is unchecked: a wrong T only fails with ClassCastException where the caller
        // uses the result.
        return (T) edu.getComponent(type);
    }

    protected static void post(Object event) {
        // Posts on the process-wide default EventBus, which any subscriber registered there
        // receives.
        EventBus.getDefault().post(event);
    }
}
