/*
 * Checks, under Robolectric, that a CoroutinesTask runs its block away from the main thread and
 * hands the outcome to its handler on the main looper's thread. Each test keeps the values and
 * threads it sees in AtomicReference holders, which the lambdas can write from another thread and
 * the test thread can then read. Each test then polls, sleeping and idling the main looper until
 * the outcome arrives or the passes run out, and asserts after that. The first test covers start()
 * with a response handler; the second covers runDelay with a block that throws, checking the error
 * handler and the minimum wait.
 */
package tv.athena.util.taskexecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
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
        CoroutinesTaskKt.createCoroutinesTask(scope -> {
            worker.set(Thread.currentThread());
            return "done";
        }).setResponseHandler(r -> {
            result.set(r);
            delivery.set(Thread.currentThread());
            return Unit.INSTANCE;
        }).start();
        // At most 50 passes of 20 ms, about one second; if nothing arrives the loop just ends and
        // the assertion on the result fails, so the test cannot hang.
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(20);
            // Robolectric runs work queued on the main looper only when the test thread, which is
            // that looper's thread, idles it; without this the handler would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", result.get());
        // A block run inline on the test thread would share the main looper's thread and fail
        // here.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        assertEquals(Looper.getMainLooper().getThread(), delivery.get());
    }

    @Test
    public void runDelayWaitsAndTheErrorReachesItsHandlerOnTheUiThread() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Thread> delivery = new AtomicReference<>();
        // Taken before the task is even built, so ranAfter also counts construction time and the
        // final check is only a lower bound.
        long started = System.nanoTime();
        AtomicReference<Long> ranAfter = new AtomicReference<>();
        new CoroutinesTask<String>(scope -> {
            ranAfter.set(System.nanoTime() - started);
            throw new IllegalStateException("broken");
        }).setErrorHandler(e -> {
            error.set(e);
            delivery.set(Thread.currentThread());
            return Unit.INSTANCE;
        }).runDelay(300);
        // Up to 100 passes of 20 ms, about two seconds, leaving room for the 300 ms delay plus
        // delivery.
        for (int i = 0; i < 100 && error.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("broken", error.get().getMessage());
        assertEquals(Looper.getMainLooper().getThread(), delivery.get());
        // Duration turns 300 ms into 300,000,000 ns, the unit of System.nanoTime differences, so
        // the block must have started no sooner than 300 ms after started.
        assertTrue(ranAfter.get() >= Duration.ofMillis(300).toNanos());
    }
}
