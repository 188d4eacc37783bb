/*
 * Gives Robolectric tests a working WorkManager and a way to wait for a work item to end.
 * startWorkManager has to run before any work is enqueued for the app, and awaitFinished then
 * polls that same manager.
 */
package com.lorlanex.android.tiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.UUID;

/** The host's part for the tests: a WorkManager for the test's app, and waiting for work to end. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * What the manifest's startup provider does, made again for each test's Application, on a
     * validated network (WorkManager's CONNECTED needs one).
     */
    public static void startWorkManager(Context app) {
        // Marks the active network as having internet and as validated, so work with a CONNECTED
        // constraint is allowed to run.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Configuration configuration = new Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName()).build();
        // setDelegate makes WorkManager.getInstance return this instance. The default process name
        // is set to the running process, so this instance counts as the default process.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    public static WorkInfo awaitFinished(Context app, UUID id) throws Exception {
        // 200 rounds of 50 ms give about ten seconds. Each round idles the main looper so
        // callbacks posted there run, and a null info, meaning the id is not known yet, just keeps
        // the loop waiting.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(id).get();
            if (info != null && info.getState().isFinished()) return info;
            Thread.sleep(50);
        }
        // The message includes the last WorkInfo seen, which shows the state the work stopped in.
        throw new AssertionError("work " + id + " did not finish: " + WorkManager.getInstance(app).getWorkInfoById(id).get());
    }
}
