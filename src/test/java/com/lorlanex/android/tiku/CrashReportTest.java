/*
 * Runs the crash path end to end. The app's CrashHandler writes the exception to the crash file
 * beside today's log and enqueues one ReportCrashLogWorker, and that worker posts a report to the
 * TikuServer. The rule starts the server with empty data, so crash_reports holds only what this
 * test sends.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlanex.android.tiku.utils.local_log.CrashHandler;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;
import com.lorlanex.android.tiku.workers.ReportCrashLogWorker;
import com.yy.android.educommon.log.YLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Rule
    public TikuServer tiku = new TikuServer(new JsonObject());

    @Test
    public void uncaughtExceptionIsWrittenZippedAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This call comes before the handler runs, so the work the handler enqueues goes to this
        // test's WorkManager, where the lookup by tag later finds it.
        AppTestSupport.startWorkManager(app);

        // The app installed its handler as the default one at startup. Calling uncaughtException
        // directly exercises that handler without an actual uncaught throw.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        CrashHandler.getInstance().uncaughtException(new Thread("worker-7"), new IllegalStateException("boom"));

        File day = LocalLog.getLogFilePath(YLog.getLogFileName(new Date()));
        File crash = new File(day.getParentFile(), LocalLog.CRASH_FILE);
        // The crash file holds the throwable's text, in which the exception class name is followed
        // by ": boom".
        assertTrue(new String(java.nio.file.Files.readAllBytes(crash.toPath())).contains("IllegalStateException: boom"));

        // The work is tagged with the worker's class name, and exactly one item is expected.
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag(ReportCrashLogWorker.class.getName()).get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.SUCCEEDED, AppTestSupport.awaitFinished(app, works.get(0).getId()).getState());

        // The report carries the exception message and the app id. Its entries come in order:
        // first the day's log file name, then the crash file name.
        JsonArray reports = tiku.server.data().getAsJsonArray("crash_reports");
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).getAsJsonObject();
        assertEquals("boom", report.get("msg").getAsString());
        assertEquals("tiku-app-id", report.get("appid").getAsString());
        JsonArray entries = report.getAsJsonArray("entries");
        assertEquals(2, entries.size());
        assertEquals(day.getName(), entries.get(0).getAsString());
        assertEquals(LocalLog.CRASH_FILE, entries.get(1).getAsString());
    }
}
