/*
 * Checks the worker that looks for a session of the signed-in user on another device, against a
 * test server whose account data the test edits in place. signIn stores the user id and token in
 * the prefs the worker reads and registers the matching session for this device. addSession adds
 * further sessions to the same server data. check runs the worker once on the test thread, and
 * kickOuts collects the kick-out broadcasts that run produced. The last test uses the real
 * WorkManager to check the unique periodic scheduling and its cancellation.
 */
package com.lorlanex.android.tiku.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlanex.android.tiku.AppTestSupport;
import com.lorlanex.android.tiku.TikuServer;
import com.lorlanex.android.tiku.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.utils.DeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class CheckKickoffWorkerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server serves account.json, and addSession appends to its in-memory data, so each test's
     * sessions exist only for that test.
     */
    @Rule
    public TikuServer account = TikuServer.of("stubs/data/account.json");

    /**
     * Writes with commit rather than apply so the values are on disk before check runs. The
     * session uses this device's devId, so the worker can tell it apart from the sessions of other
     * devices.
     */
    private void signIn(long uid, String secToken, long loginTime, String device) {
        app.getSharedPreferences(EduPrefStore.PREF_NAME, 0).edit()
                .putLong(EduPrefStore.KEY_USER_ID, uid).putString(EduPrefStore.KEY_USER_SEC_TOKEN, secToken).commit();
        addSession(uid, DeviceInfo.getInstance(app).devId, secToken, loginTime, device);
    }

    private void addSession(long uid, String devId, String token, long loginTime, String device) {
        JsonObject session = new JsonObject();
        session.addProperty("uid", uid);
        session.addProperty("devId", devId);
        session.addProperty("authSecToken", token);
        session.addProperty("loginTime", loginTime);
        session.addProperty("deviceName", device);
        // The account_sessions array must already exist in account.json, or getAsJsonArray returns
        // null and this line throws.
        account.server.data().getAsJsonArray("account_sessions").add(session);
    }

    private ListenableWorker.Result check() {
        // Empty input data, no tags and run attempt 0 are enough for doWork. Calling doWork
        // directly makes the result synchronous, with no WorkManager involved.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        return new CheckKickoffWorker(app, params).doWork();
    }

    /**
     * Robolectric's shadow keeps every intent sent with sendBroadcast, so earlier broadcasts in
     * the same test are counted too.
     */
    private List<Intent> kickOuts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "zaltenex.intent.action_KICK_OUT".equals(i.getAction()))
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void kickedSessionBroadcastsTheServersMessage() {
        signIn(2001, "sec-mine", 1000, "this phone");
        // Same uid, a different devId and a later login time (2000 against 1000). The one
        // broadcast's kick_out_msg is a JSON object naming that other device.
        addSession(2001, "other-device", "sec-other", 2000, "Mi 11");

        assertEquals(ListenableWorker.Result.success(), check());
        List<Intent> sent = kickOuts();
        assertEquals(1, sent.size());
        JsonObject msg = JsonParser.parseString(sent.get(0).getStringExtra("kick_out_msg")).getAsJsonObject();
        assertEquals("Mi 11", msg.get("deviceName").getAsString());
    }

    @Test
    public void withoutATokenItFailsAndOnTheCurrentSessionOrAServerErrorItRetriesWithoutBroadcast() {
        // Nothing is signed in yet, so no token: failure, not retry.
        assertEquals(ListenableWorker.Result.failure(), check());
        signIn(2002, "sec-mine", 1000, "this phone");
        // The only session is this device's own, so the worker retries instead of broadcasting.
        assertEquals(ListenableWorker.Result.retry(), check());

        // The server does not know this token. The worker still answers retry, and across all
        // three runs nothing was broadcast.
        app.getSharedPreferences(EduPrefStore.PREF_NAME, 0).edit()
                .putString(EduPrefStore.KEY_USER_SEC_TOKEN, "unknown-token").commit();
        assertEquals(ListenableWorker.Result.retry(), check());
        assertTrue(kickOuts().isEmpty());
    }

    @Test
    public void scheduleKeepsOneUniquePeriodicWorkAndCancelEndsIt() throws Exception {
        AppTestSupport.startWorkManager(app);
        CheckKickoffWorker.scheduleWork(app);
        // The second call must not add another entry under the unique name, which the size check
        // of 1 confirms.
        CheckKickoffWorker.scheduleWork(app);
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("check_kick_off_worker").get();
        assertEquals(1, works.size());

        CheckKickoffWorker.cancelWork(app);
        // Cancelling moves the one scheduled work to CANCELLED, and awaitFinished waits for that
        // final state.
        assertEquals(WorkInfo.State.CANCELLED, AppTestSupport.awaitFinished(app, works.get(0).getId()).getState());
    }
}
