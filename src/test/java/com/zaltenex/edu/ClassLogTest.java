/*
 * Checks four small parts of the class runtime. CLog writes level and tag prefixed lines into a
 * per-user log directory and moves the current file aside once it passes its size limit.
 * DevSettingInfo reads core count, memory and CPU times from the system. StateReporter forwards
 * reports to the installed reporter. PingReporter writes a ping event to the metrics event log
 * each time its timer task runs. Singletons carry over between tests, so the tests reset the
 * reporter and the metrics manager by hand.
 */
package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zaltenex.edu.component.log.Path;
import com.zaltenex.ghost.app.App;
import com.zaltenex.metrics.HqLiveMetricsManager;
import com.zaltenex.metrics.HqMetricsUserInfo;
import com.zaltenex.metrics.MetricsEvent;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

/** The class log, the device probes, the periodic ping and the state reporter. */
@RunWith(RobolectricTestRunner.class)
public class ClassLogTest {
    /**
     * Gives the metrics event log a fresh directory for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void classLogWritesToTheEduDirectoryAndRotatesPastItsSize() throws Exception {
        // Writes go to the directory Path.getEduPath returns for the id "77", which the test reads
        // back below.
        CLog.initLogDir("77");
        // About 2.1 MB of 'x', a single message larger than the file's size limit, so writing it
        // forces a rotation.
        char[] big = new char[2100 * 1024];
        Arrays.fill(big, 'x');
        CLog.logWarn("T", "first line");
        CLog.logInfo("T", new String(big));
        CLog.logError("T", "after rotation");
        // After release, messages go to logcat only, which is why "logcat only" is absent from
        // both files.
        CLog.release();
        CLog.logDebug("T", "logcat only");

        File dir = new File(Path.getEduPath("77"));
        String current = new String(Files.readAllBytes(new File(dir, "hqwx.log").toPath()));
        String rotated = new String(Files.readAllBytes(new File(dir, "hqwx.log.1").toPath()));
        // The older content moved to hqwx.log.1, and every line carries a level letter and tag
        // prefix such as W/T.
        assertTrue(rotated.contains("W/T: first line"));
        assertTrue(current.contains("E/T: after rotation"));
        assertTrue(!current.contains("first line") && !current.contains("logcat only"));
        // The current file and the rotated one.
        assertEquals(2, CLog.getLogFiles("77").size());
    }

    @Test
    public void deviceProbesReadTheSystem() {
        assertTrue(DevSettingInfo.getCpuCoreCount() >= 1);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        try {
            // The one decimal digit must be separated by a dot even under a locale that writes a
            // comma. The finally block restores the default for other tests.
            assertTrue(DevSettingInfo.getTotalMemory().matches("\\d+\\.\\d"));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(DevSettingInfo.getSystemCpuTime() > 0);
        // A process whose stat cannot be read has no CPU time yet (the ping then skips CPU).
        ShadowProcess.setPid(Integer.MAX_VALUE);
        assertEquals(0, DevSettingInfo.getProcessCpuTime());
    }

    @Test
    public void stateReportsReachTheInstalledReporterAndServicesOnlyDuringAClass() {
        final List<String> got = new ArrayList<>();
        // Records only the two callbacks under test; all others keep the default behaviour.
        StateReporter.setReporter(new StateReporter.DefaultStateReporter() {
            @Override
            public void stateSendChat() {
                got.add("chat");
            }

            @Override
            public void stateServices(String type, boolean result, int errCode, String comment) {
                got.add(type);
            }
        });
        StateReporter.reportSendChat();
        // No class is in progress in this test, so this services report never reaches the
        // reporter, and only "chat" is recorded.
        StateReporter.reportServices("HQ_CLASS_ENTER_LANDSCAPE", true, 0, "");
        // Puts back a default reporter so later tests do not write into got.
        StateReporter.setReporter(new StateReporter.DefaultStateReporter());
        assertEquals("[chat]", got.toString());
    }

    /**
     * Counts the lines of events.log typed "ping", and checks that each carries fps "60". A
     * missing file means no events yet.
     */
    private int pings(File dir) throws Exception {
        int n = 0;
        File log = new File(dir, "events.log");
        if (log.exists()) {
            for (String line : Files.readAllLines(log.toPath())) {
                JSONObject event = new JSONObject(line);
                if (event.getString("type").equals("ping")) {
                    assertEquals("60", event.getJSONObject("data").getString("fps"));
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void pingReporterSendsEveryTenSecondsUntilDestroyed() throws Exception {
        App.init(RuntimeEnvironment.getApplication());
        HqLiveMetricsManager manager = HqLiveMetricsManager.getInstance();
        // The manager is a singleton that may already be set up by an earlier test. Clearing
        // initialized and classMetricsSdk makes it start over here.
        for (String name : new String[]{"initialized", "classMetricsSdk"}) {
            Field field = HqLiveMetricsManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(manager, name.equals("initialized") ? false : null);
        }
        File dir = folder.getRoot();
        HqMetricsUserInfo user = new HqMetricsUserInfo();
        user.setUserId(42L);
        // The event log goes into the temporary folder, tagged with user 42.
        MetricsEvent.createWithSession(dir.getPath()).setUserInfo(user);

        // The reporter's timer first runs 10 s on: the test runs its task instead of waiting.
        PingReporter reporter = PingReporter.getInstance();
        // Both fields are private, so reflection is the only way to reach the timer and its task.
        Field timer = PingReporter.class.getDeclaredField("timer");
        Field task = PingReporter.class.getDeclaredField("timerTask");
        timer.setAccessible(true);
        task.setAccessible(true);
        reporter.stop(); // before any start: nothing to stop
        reporter.start();
        Object running = timer.get(reporter);
        TimerTask first = (TimerTask) task.get(reporter);
        // A second start while running must reuse the same timer, not schedule a second one.
        reporter.start(); // already running: one schedule
        assertSame(running, timer.get(reporter));
        assertEquals(0, pings(dir));
        // Running the task directly writes one ping without waiting for the timer.
        first.run();
        assertEquals(1, pings(dir));

        // Stopped, it starts again on a new task.
        reporter.stop();
        // Returns false because stop already cancelled this task.
        assertFalse(first.cancel());
        reporter.start();
        ((TimerTask) task.get(reporter)).run();
        assertEquals(2, pings(dir));

        reporter.destroy();
        // Destroy releases the timer and leaves the field null.
        assertNull(timer.get(reporter));
    }
}
