/*
 * Runs EduActivity under Robolectric the way a host app would. A launcher prepares the start
 * intent, and the activity is built with the orientation the manifest or the test asks for. The
 * test then follows the class through login, teacher actions, rotation and the quit dialog. App
 * views are found under the lc_liveclass_apps container, and private presenter fields are read by
 * reflection to check what survives a configuration change. Edu.INSTANCE is one shared object, so
 * tearDown calls uninit after every test and no class carries into the next.
 */
package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thunder.livesdk.ThunderEngine;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.camera.view.TeacherCameraView;
import com.zaltenex.edu.app.course.CourseView;
import com.zaltenex.edu.app.preview.PreviewView;
import com.zaltenex.edu.app.whiteboard.WhiteboardView;
import com.zaltenex.edu.component.viewstate.message.ChangeScreenOrientationEvent;
import com.zaltenex.edu.module.actionbar.view.ActionBarView;
import com.zaltenex.edu.module.tabbar.view.TabBarView;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.ghost.model.ScreenOrientation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import de.greenrobot.event.EventBus;

/** Entering a class through EduActivity, rotating, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class EduActivityTest {
    /**
     * The same object the activity uses; through its services the test acts as the teacher.
     */
    private final Edu edu = Edu.INSTANCE;
    private Application app;
    private ActivityController<EduActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's part: SoLoader finds the native stand-ins in nativeLibraryDir.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
    }

    @After
    public void tearDown() {
        edu.uninit();
    }

    /** The app's way in: a launcher whose prepare() starts the class screen. */
    private Intent prepare() {
        // prepare() starts the activity on the Robolectric application, which records the intent
        // instead of launching it; getNextStartedActivity hands that intent back.
        EduLauncher launcher = ClassServicesFixture.classLauncher("Li");
        launcher.setContext(app);
        launcher.prepare();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The host's part: a device starts the activity with the orientation its manifest entry
     * requests (Robolectric leaves it unspecified), or with the one given.
     */
    private void start(Intent intent, int requestedOrientation) throws Exception {
        // The orientation is set between build and setup so that the whole lifecycle already runs
        // under it.
        controller = Robolectric.buildActivity(EduActivity.class, intent);
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // UNSPECIFIED means "as the manifest says": the activity's declared screenOrientation
            // is read from the package manager.
            requestedOrientation = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation;
        }
        controller.get().setRequestedOrientation(requestedOrientation);
        controller.setup();
    }

    private ViewGroup apps() {
        return controller.get().findViewById(R.id.lc_liveclass_apps);
    }

    private <T extends View> T app(Class<T> type) {
        // Returns the first child of the apps container that is an instance of type, or null when
        // there is none.
        for (int i = 0; i < apps().getChildCount(); i++) {
            if (type.isInstance(apps().getChildAt(i))) {
                return type.cast(apps().getChildAt(i));
            }
        }
        return null;
    }

    private Object field(String name) throws Exception {
        // Reads a private EduActivity field by name; if the field is renamed, the test fails with
        // NoSuchFieldException, so these names must follow the activity.
        Field field = EduActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(controller.get());
    }

    private void idle(long ms) {
        // Advances the paused main looper by ms, running every posted or delayed task that falls
        // due within that time; the timing checks depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aClassIsEnteredFollowedRotatedAndLeftThroughTheQuitDialog() throws Exception {
        start(prepare(), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        EduActivity activity = controller.get();
        // Saved orientation (landscape by default): landscape views and every app view at once,
        // and the classroom login enters the room and joins its media channel.
        assertFalse(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.lc_liveclass_landscape_action_bar) instanceof ActionBarView);
        // In landscape all six app views exist at once; the portrait start below begins with one.
        assertEquals(6, apps().getChildCount());
        assertEquals("1001", ThunderEngine.current().getRoom());
        // The title joins the course name with the online count, one user here.
        assertEquals("Room 1001（1人在线）", ((TextView) activity.findViewById(R.id.lc_title_name)).getText().toString());

        // The teacher begins the class and uses the teacher camera app: the course cover goes,
        // the teacher takes the main area and the whiteboard moves to the minor one.
        assertEquals(View.VISIBLE, app(CourseView.class).getVisibility());
        // classBegin(77, …) makes uid 77 the teacher; idle(100) lets the posted display changes
        // run before the checks.
        edu.getSuiteService().classBegin(77, true);
        edu.getSuiteService().useTeachingApp(AppId.TEACHER);
        idle(100);
        assertEquals(View.GONE, app(CourseView.class).getVisibility());
        // The teacher camera view filling its parent's width is how taking the main area shows.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, app(TeacherCameraView.class).getLayoutParams().width);
        assertEquals(AppSlot.Minor, app(WhiteboardView.class).getAppSlot());

        // The teacher allows the camera and the student opens it: the preview is the engine's local
        // canvas for my uid, captured and sent until the teacher takes the permission back.
        ThunderEngine engine = ThunderEngine.current();
        // Permission 5 lets the camera open, so a click on the title's camera button starts the
        // preview.
        edu.getSuiteService().permissionUpdate(5, true);
        activity.findViewById(R.id.lc_title_camera).performClick();
        assertTrue(engine.isPreviewing());
        assertFalse(engine.isLocalVideoStopped());
        assertSame(app(PreviewView.class).getPreviewView(), engine.getLocalCanvas().view);
        assertEquals("42", engine.getLocalCanvas().uid);
        // Taking permission 5 back stops both the preview and the sending of local video at once.
        edu.getSuiteService().permissionUpdate(5, false);
        assertFalse(engine.isPreviewing());
        assertTrue(engine.isLocalVideoStopped());
        // The teacher's video starts: the teacher camera app hands its player view to the engine.
        MediaSDK.getInstance().onRemoteVideoStopped("77", false);
        assertSame(app(TeacherCameraView.class), engine.getRemoteCanvas("77").view.getParent());

        // Rotation rebuilds the portrait views with the same presenters.
        Object titlePresenter = field("titlePresenter");
        // The new portrait configuration is applied through the controller; idle(10) runs whatever
        // the change posts.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(app.getResources().getConfiguration());
        idle(10);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.lc_p_fragment_tab_bar) instanceof TabBarView);
        assertNull(activity.getFragmentManager().findFragmentById(R.id.lc_liveclass_landscape_action_bar));
        assertSame(titlePresenter, field("titlePresenter"));
        assertEquals(1, engine.getCaptureOrientation());
        // Back in landscape the action bar field is set again, so each rotation builds the views
        // of its own orientation.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        idle(10);
        assertNotNull(field("actionBarView"));

        // Back asks first; confirming releases the class and finishes; destroy does not release again.
        activity.onBackPressed();
        assertNotNull(edu.getSuiteService());
        ShadowDialog.getLatestDialog().findViewById(R.id.lc_dlg_positive).performClick();
        assertTrue(activity.isFinishing());
        // Confirming uninitialises Edu, clears the engine and the presenter fields and finishes.
        // The later destroy runs with all of these already null.
        assertNull(edu.getSuiteService());
        assertNull(ThunderEngine.current());
        assertNull(field("titlePresenter"));
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutALauncherTheScreenFinishesAndBuildsNothing() throws Exception {
        // An intent without the launcher extra finishes the activity at once; no service or app
        // view is created.
        start(new Intent(app, EduActivity.class), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        assertTrue(controller.get().isFinishing());
        assertNull(edu.getSuiteService());
        assertEquals(0, apps().getChildCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSavedPortraitStartShowsTheCourseFirstAndLogsInLater() throws Exception {
        // With portrait saved, the start builds only the course view, and the login and the other
        // five app views come later; 1100 ms of idling is enough to bring them.
        OrientationSetting.save(app, ScreenOrientation.Portrait);
        start(prepare(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(1, apps().getChildCount());
        assertNull(ThunderEngine.current());
        idle(1100);
        assertEquals(6, apps().getChildCount());
        assertEquals("1001", ThunderEngine.current().getRoom());
        controller.pause().stop().destroy();
        assertNull(edu.getSuiteService());
    }

    @Test
    public void aChosenOrientationIsRequestedAndSavedForTheNextClass() throws Exception {
        start(prepare(), ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // One orientation event on the default bus both requests portrait from the activity and
        // saves it through OrientationSetting, so the next class starts in it.
        EventBus.getDefault().post(new ChangeScreenOrientationEvent(ScreenOrientation.Portrait));
        idle(10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        assertEquals(ScreenOrientation.Portrait, OrientationSetting.load(app));
        controller.pause().stop().destroy();
    }
}
