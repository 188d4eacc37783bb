package tv.athena.util.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CoroutinesTaskTest {

    @Test
    public void workRunsOffTheMainThreadAndTheResultReachesTheUiThread() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Thread> delivery = new AtomicReference<>();
        CoroutinesTaskKtKt.createCoroutinesTask(scope -> {
            worker.set(Thread.currentThread());
            return "done";
        }).setResponseHandler(r -> {
            result.set(r);
            delivery.set(Thread.currentThread());
            return Unit.INSTANCE;
        }).start();
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", result.get());
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertEquals(Looper.getMainLooper().getThread(), delivery.get());
    }
}
