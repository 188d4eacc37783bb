/*
 * Prepares the environment in a fixed order before the activity is built, since each piece must be
 * in place when onCreate runs: the startup provider, the optional server and api.host, the native
 * library path, the extras, and the manifest orientation. After setup, it alternates 100 ms looper
 * idles with real 100 ms sleeps, so that work on other threads can post its results. It then walks
 * the decor view for texts and draws the view into a bitmap.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.EduActivity;
import com.zaltenex.edu.EduLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start under Robolectric (README): starts the Activity named by -Dactivity in the real
 * app (the Application of the manifest) with the extras of -Dextras ("key=value;key:int=1;
 * key:long=2;key:bool=true"), lets the main looper run, prints the texts on screen and writes
 * target/<Activity>.png. With -Dstub.data=<file>,<file> it first starts the stand-in server on
 * those data files and points the app at it (api.host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // This activity is used when -Dactivity is not given.
        String name = System.getProperty("activity", "com.lorlanex.android.tiku.ui.home.HomeActivity");
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        startWorkManager();
        String data = System.getProperty("stub.data");
        if (data != null) {
            // Port 0 lets the server choose a free port. Its url() becomes api.host before any app
            // code runs.
            System.setProperty("api.host", new StubServer(0, StubServer.load(data.split(","))).start().url());
        }
        // The host's part: SoLoader looks for the app's native libraries in nativeLibraryDir, which
        // here is where the stand-ins are built (java.library.path).
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        putExtras(intent, System.getProperty("extras", ""));
        // For EduActivity, the intent built above only carries the extras; the launcher's own
        // started intent replaces it.
        if (type == EduActivity.class) {
            intent = eduLauncherIntent(intent);
        }
        // The host's part: a device starts the activity in the orientation its manifest entry asks
        // for (Robolectric leaves it unspecified).
        int orientation = manifestOrientation(intent.getComponent());
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // "+land" adds landscape to the current qualifiers, so resources resolve as they would
            // for a landscape start.
            RuntimeEnvironment.setQualifiers("+land");
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The orientation is requested on the not-yet-created activity, before setup drives its
        // lifecycle.
        controller.get().setRequestedOrientation(orientation);
        Activity activity = controller.setup().get();
        long seconds = Long.getLong("seconds", 3);
        // Runs seconds × 10 rounds: the default 3 gives 30 rounds, about 3 s of looper time and 3
        // s of wall time.
        for (long waited = 0; waited < seconds * 10; waited++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : "") + ", texts on screen:");
        printTexts(root);
        // createBitmap rejects a zero width or height, so an unlaid-out view gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if target does not exist,
            // FileOutputStream throws.
            String file = "target/" + type.getSimpleName() + ".png";
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture: " + file);
        }
    }

    /** The host's part: Robolectric runs no manifest provider, so the androidx-startup one is set up here. */
    private static void startWorkManager() throws Exception {
        String authority = RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup";
        ComponentName provider = new ComponentName(RuntimeEnvironment.getApplication(),
                "androidx.startup.InitializationProvider");
        // When the manifest declares no such provider, nothing is set up.
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getProviderInfo(provider, 0);
        } catch (PackageManager.NameNotFoundException notDeclared) {
            return;
        }
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, authority);
    }

    private static int manifestOrientation(ComponentName activity) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(activity, 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException notDeclared) {
            // An undeclared activity falls back to unspecified, so no landscape qualifier is
            // added.
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    /**
     * EduActivity is started the app's way: an EduLauncher, filled from the extras uid, room,
     * lesson, user, teacher and course (defaults otherwise), starts it through prepare().
     */
    private static Intent eduLauncherIntent(Intent extras) {
        // The app id, org id and token are fixed; only the fields below come from the extras.
        EduLauncher launcher = new EduLauncher();
        launcher.setAppId("10");
        launcher.setOrgId(1);
        launcher.setToken("start-token");
        launcher.setUid(extras.getLongExtra("uid", 42));
        launcher.setRoomId(extras.getLongExtra("room", 1001));
        launcher.setLessonId(extras.getLongExtra("lesson", 2002));
        launcher.setUserName(extras.hasExtra("user") ? extras.getStringExtra("user") : "Li");
        launcher.setTeacherName(extras.hasExtra("teacher") ? extras.getStringExtra("teacher") : "Wang");
        // course has no default; getStringExtra gives null when it is absent.
        launcher.setCourseId(extras.getStringExtra("course"));
        launcher.setContext(RuntimeEnvironment.getApplication());
        launcher.prepare();
        // prepare() is expected to start an activity on the application. If it started none, this
        // is null, and intent.getComponent() in start fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void putExtras(Intent intent, String extras) {
        // For example, "room:long=5;user=Li" gives a long extra room=5 and a String extra
        // user="Li". Pieces without '=' are skipped, including the single empty piece produced by
        // empty extras. The key is trimmed but the value is not. An unknown kind falls to a String
        // extra.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            String kind = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            switch (kind) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, value);
            }
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children; empty texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
