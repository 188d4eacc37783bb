/*
 * Checks that LoadDexActivity answers the Messenger it receives, finishes, and calls System.exit
 * with status 0. A SecurityManager records the exit status and refuses it, so the JVM stays up,
 * and an empty uncaught handler swallows the resulting exception. allowExit restores both after
 * the test.
 */
package tv.athena.platform.multidex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadDexActivityTest {
    /**
     * Exit statuses caught by the security manager, in call order.
     */
    private final List<Integer> exits = new ArrayList<>();

    /**
     * LoadDexActivity ends its process: here that is the test JVM, so keep it alive. The refusal
     * reaches the main thread as an uncaught exception, which the app's crash handler must not see.
     */
    @SuppressWarnings("removal")
    private void refuseExit() {
        // Swallows the SecurityException that the refused exit raises on this thread.
        Thread.currentThread().setUncaughtExceptionHandler((thread, refused) -> { });
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, including removing this manager again in allowExit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // Throwing here stops System.exit from ending the JVM.
                throw new SecurityException("exit");
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void allowExit() {
        // Handler and manager are process-wide, so both are cleared for later tests.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        System.setSecurityManager(null);
    }

    @Test
    public void installsMultiDexAnswersTheStarterThenFinishesAndExits() throws Exception {
        refuseExit();
        List<Integer> answers = new ArrayList<>();
        // The starter's side: a Messenger on its own looper that counts the answers.
        Messenger starter = new Messenger(new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadDexActivity.class)
                .putExtra("LOAD_DEX_MESSAGE", starter);

        LoadDexActivity activity = Robolectric.buildActivity(LoadDexActivity.class, intent).create().get();
        // Polls up to 100 times at 20 ms, about 2 s, stopping as soon as an exit was attempted.
        for (int i = 0; i < 100 && exits.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer with what 0, and exactly one exit with status 0.
        assertEquals(List.of(0), answers);
        assertTrue(activity.isFinishing());
        assertEquals(List.of(0), exits);
    }
}
