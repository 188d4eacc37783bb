/*
 * Exercises the Edu object directly rather than through the activity. A class runs from init2,
 * given an activity and a launcher intent, through the classroom login and class begin and end
 * driven by the suite service, to uninit. A second init2 then shows that Edu can be set up again
 * after uninit. An EventRecorder registered in setUp captures the bus so class-state and failure
 * events can be read back, and tearDown stops it and uninitialises Edu.
 */
package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.thunder.livesdk.ThunderEngine;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.common.message.ChangeMainDisplayEvent;
import com.zaltenex.edu.app.common.message.OnAppUsingEvent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.module.failhandle.view.FailMsgEvent;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.ghost.app.App;
import com.zaltenex.metrics.HqLiveClassMetricsSDK;
import com.zaltenex.metrics.HqLiveMetricsManager;
import com.zaltenex.metrics.HqMetricsUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** Edu from init2 through login, class begin/end and uninit, twice. */
@RunWith(RobolectricTestRunner.class)
public class EduTest {
    private final Edu edu = Edu.INSTANCE;
    private Activity activity;
    private EventRecorder bus;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        App.init(activity);
        // The host's part: on a device the app's native libraries sit in nativeLibraryDir, where
        // SoLoader looks for them; here they are the stand-ins built into java.library.path.
        activity.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Recording starts before any init, so events from init2 and the login are caught.
        bus = EventRecorder.start();
    }

    @After
    public void tearDown() {
        bus.stop();
        edu.uninit();
    }

    /**
     * The launcher travels as a Serializable extra under KEY_LAUNCHER; the first test reads it
     * back from the intent in the same way to change its token.
     */
    private Intent launch(long lessonId) {
        EduLauncher launcher = ClassServicesFixture.classLauncher("Li");
        launcher.setLessonId(lessonId);
        return new Intent(activity, EduActivity.class).putExtra(EduLauncher.KEY_LAUNCHER, launcher);
    }

    private ClassState lastClassState() {
        // Valid only after at least one class-state event; with none recorded, last returns null
        // and this throws.
        return bus.last(OnClassStateChangedEvent.class).getClassState();
    }

    @Test
    public void anExpiredTokenGoesToTheAppPluginWhoseEmptyAnswerAsksTheUserToLogInAgain() {
        EduActivity eduActivity = Robolectric.buildActivity(EduActivity.class).setup().get();
        Intent intent = launch(2002);
        ((EduLauncher) intent.getSerializableExtra(EduLauncher.KEY_LAUNCHER)).setToken("");
        assertTrue(edu.init2(eduActivity, intent));
        assertTrue(edu.getLivePlugin() instanceof AppLivePlugin);
        // The plugin's empty answer to the token update posts a failure without retry, and no
        // engine is created.
        edu.loginClassRoom();
        assertEquals("更新用户中心token失败,请重新登录", bus.last(FailMsgEvent.class).message);
        assertFalse(bus.last(FailMsgEvent.class).retry);
        assertNull(ThunderEngine.current());

        // A later successful callback stores the new token on the launcher.
        edu.onUpdateEduTokenCallback(true, "fresh");
        assertEquals("fresh", edu.getLauncher().getToken());
    }

    @Test
    public void aClassRunsFromInit2ThroughLoginAndClassStateToUninitAndAgain() throws Exception {
        // A class: every service and component, login, class begin and end.
        assertTrue(edu.init2(activity, launch(2002)));
        // Every ComponentType must exist after init2; the type's name in the failure message tells
        // which one is missing.
        for (ComponentType type : ComponentType.values()) {
            assertNotNull(type.name(), edu.getComponent(type));
        }
        // The metrics name the device, not the user's token.
        Field user = HqLiveClassMetricsSDK.class.getDeclaredField("userInfo");
        user.setAccessible(true);
        HqMetricsUserInfo info = (HqMetricsUserInfo) user.get(HqLiveMetricsManager.getInstance().getClassMetricsSdk());
        assertEquals(DevSettingInfo.getAndroidId(), info.getDeviceId());
        edu.loginClassRoom();
        assertNotNull(edu.getMessageService().getRoomChatSetting());
        assertEquals("Li", edu.getCourseService().getMyName());
        assertEquals(ClassState.Before, lastClassState());
        // Uid 77 begins the class, and the course is ready only while the class is On.
        edu.getSuiteService().classBegin(77, true);
        assertEquals(ClassState.On, lastClassState());
        assertTrue(edu.getCourseService().isReady());
        // The teacher fetches the class logs: they are packed and the answer goes back.
        edu.getSuiteService().fetchLog("t1");
        assertTrue(edu.getSuiteService().getFetchLogResult());
        edu.getSuiteService().classEnd(0);
        assertEquals(ClassState.After, lastClassState());
        assertFalse(edu.getCourseService().isReady());

        // After uninit the services, a component and the engine are all gone, which is what the
        // second init2 needs.
        edu.uninit();
        assertNull(edu.getSuiteService());
        assertNull(edu.getMediaService());
        assertNull(edu.getClassRoomService());
        assertNull(edu.getComponent(ComponentType.Signal));
        assertNull(ThunderEngine.current());

        // A second class whose signalling login fails: with the whiteboard open, after 10 s the
        // teacher is taken from the whiteboard and the teacher's stream.
        bus.events.clear();
        assertTrue(edu.init2(activity, launch(0)));
        edu.loginClassRoom();
        assertEquals("1001", ThunderEngine.current().getRoom());
        // The teacher's video runs and the whiteboard is open for 77 before the delay is measured.
        MediaSDK.getInstance().onRemoteVideoStopped("77", false);
        edu.getWhiteboardService().open(77);
        // At 9 s the main display has not been changed; the change comes only once the 10 s mark
        // is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(bus.last(ChangeMainDisplayEvent.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The change selects the teacher app and puts the teacher on the main display; the class
        // still counts as On with 77 as teacher, and the course as ready.
        assertEquals(AppId.TEACHER, bus.last(OnAppUsingEvent.class).getAppId());
        assertEquals(AppType.Teacher, bus.last(ChangeMainDisplayEvent.class).getAppType());
        assertEquals(ClassState.On, lastClassState());
        assertEquals(77, edu.getCourseService().getTeacherUid());
        assertTrue(edu.getCourseService().isReady());
    }
}
