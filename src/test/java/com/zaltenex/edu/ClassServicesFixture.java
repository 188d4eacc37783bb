package com.zaltenex.edu;

import android.app.Activity;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.app.ViewLayout;
import com.zaltenex.edu.base.component.ComponentManager;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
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
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** The class's services on the SDK stand-ins, the components Edu builds over them, and the bus recorded. */
public abstract class ClassServicesFixture {
    protected final Map<ServiceType, Object> services = new EnumMap<>(ServiceType.class);
    protected final List<MessageService> clients = new ArrayList<>();
    protected final SuiteService suite = new SuiteService();
    protected final InteractiveService interactive = new InteractiveService();
    protected final ClassRoomService classRoom = new ClassRoomService();
    protected final CourseService course = new CourseService();
    protected final EduLauncher launcher = new EduLauncher();
    protected Activity activity;
    protected MediaService media;
    protected ComponentManager manager;
    protected EventRecorder bus;

    @Before
    public void startServices() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.init(activity);
        ViewLayout.init(activity);
        media = new MediaService();
        media.init(activity.getApplicationContext(), activity.getCacheDir().getPath());
        launcher.setUid(42);
        course.init(launcher, "Ann", "数学课", "live", classRoom);
        services.put(ServiceType.Media, media);
        services.put(ServiceType.Suite, suite);
        services.put(ServiceType.Interactive, interactive);
        services.put(ServiceType.IM, imClient(42, RoleType.STUDENT));
        services.put(ServiceType.Course, course);
        manager = new ComponentManager(services::get);
        manager.init(activity);
        bus = EventRecorder.start();
    }

    @After
    public void releaseServices() {
        bus.stop();
        manager.release();
        course.release();
        for (MessageService client : clients) {
            client.destroy();
        }
        media.release();
    }

    /** An IM client of the room, logged in (the first is the one the components use). */
    protected MessageService imClient(long uid, RoleType role) {
        IMLog log = new IMLog() {
            public void d(String t, String m) {}
            public void e(String t, String m) {}
            public void i(String t, String m) {}
            public void w(String t, String m) {}
        };
        MessageService client = new MessageService(activity, 1, "app", "key", role, "", log);
        client.login(uid, "token", 0, 0);
        clients.add(client);
        return client;
    }

    @SuppressWarnings("unchecked")
    protected <T> T component(ComponentType type) {
        return (T) manager.getComponent(type);
    }

    protected static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
