/*
 * Checks that metrics events are appended to events.log in a session directory only after a class
 * SDK exists and user info is set, and that each logged line carries user info, base info and the
 * event's data. The @Before hook resets two private fields of the singleton manager by reflection,
 * so each test begins uninitialized. The events helper reads the log back as one JSON object per
 * line. A second test drives HeadsetReceiver with plug intents and expects speaker-setting events
 * in the same log.
 */
package com.zaltenex.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltenex.ghost.utils.HeadsetReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// Robolectric: the native library loads in the class loader the other tests use.
@RunWith(RobolectricTestRunner.class)
public class MetricsEventTest {
    /**
     * Gives each test an empty directory, used as the session directory, so one test's log lines
     * never show up in another's.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The manager is a process-wide singleton: start each test from a fresh init. */
    @Before
    public void resetManager() throws Exception {
        HqLiveMetricsManager manager = HqLiveMetricsManager.getInstance();
        // Sets "initialized" to false and "classMetricsSdk" to null. The names must match the
        // manager's private fields, or getDeclaredField throws NoSuchFieldException and every test
        // fails in setup.
        for (String name : new String[]{"initialized", "classMetricsSdk"}) {
            Field field = HqLiveMetricsManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(manager, name.equals("initialized") ? false : null);
        }
    }

    /**
     * Returns an empty list when events.log does not exist, so "nothing logged" and "no log file
     * yet" read the same.
     */
    private List<JSONObject> events(File dir) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        File log = new File(dir, "events.log");
        if (log.exists()) {
            for (String line : Files.readAllLines(log.toPath())) {
                events.add(new JSONObject(line));
            }
        }
        return events;
    }

    @Test
    public void sessionEventsCarryUserAndBaseInfoAndTheirData() throws Exception {
        File dir = folder.getRoot();
        HqMetricsBaseInfo base = new HqMetricsBaseInfo();
        base.setRoomId(77L);
        HqMetricsUserInfo user = new HqMetricsUserInfo();
        user.setUserId(42L);
        user.setAppId("app");
        user.setPlatform("and");
        // Before any class SDK: the info goes nowhere and the event is dropped.
        MetricsEvent.create().setBaseInfo(base).setUserInfo(user).send();

        // Sets up the class SDK with the temp folder as its session directory; base info set here
        // is expected on later events.
        MetricsEvent.createWithSession(dir.getPath()).setBaseInfo(base);
        // No user info yet: the class SDK drops the event.
        MetricsEvent.create().setModule("room").send();
        // Neither send so far was logged: the first came before any SDK, the second before any
        // user info.
        assertTrue(events(dir).isEmpty());

        // The test relies on user info set through one builder applying to events sent from later
        // builders.
        MetricsEvent.create().setUserInfo(user);
        MetricsEvent.create().setModule("room").setType("enterchannel").putData("roomid", 77L).send();
        MetricsEvent.create().setModule("mic").setCode(1000L).putData("open", true).send();

        List<JSONObject> events = events(dir);
        assertEquals(2, events.size());
        JSONObject enter = events.get(0);
        assertEquals("enterchannel", enter.getString("type"));
        // The long 77L given to putData reads back as the string "77", and the user's app id is
        // also expected inside data.
        assertEquals("77", enter.getJSONObject("data").getString("roomid"));
        assertEquals("app", enter.getJSONObject("data").getString("appid"));
        assertEquals(42L, enter.getJSONObject("user").getLong("userid"));
        assertEquals(77L, enter.getJSONObject("base").getLong("roomid"));
        JSONObject mic = events.get(1);
        // A bare module stands in for the type; code 1000 turns the context to "fail".
        assertEquals("mic", mic.getString("type"));
        assertEquals("fail", mic.getString("context"));
        assertEquals("true", mic.getJSONObject("data").getString("open"));

        HqLiveClassMetricsSDK sdk = HqLiveMetricsManager.getInstance().getClassMetricsSdk();
        String session = sdk.getSessionId();
        assertEquals(session, enter.getString("session"));
        // Two events were logged, and the heartbeat is expected to equal 2.
        assertEquals(2, sdk.getHeartbeat());
        // Without user info again, events are dropped.
        MetricsEvent.create().setUserInfo(null);
        MetricsEvent.create().setModule("room").send();
        assertEquals(2, events(dir).size());
        // resetSession is expected to replace the session id that the logged events carried.
        sdk.resetSession();
        assertNotEquals(session, sdk.getSessionId());
    }

    @Test
    public void headsetPlugIsReportedAsSpeakerSetting() throws Exception {
        HqMetricsUserInfo user = new HqMetricsUserInfo();
        // A user info with no fields set is still enough for events to be logged.
        MetricsEvent.createWithSession(folder.getRoot().getPath()).setUserInfo(user);
        HeadsetReceiver receiver = new HeadsetReceiver();
        // Sends states 0, 1 and 2, then one intent with no state extra. Only two events are
        // expected: the first with context "true", the second with "false".
        for (int state = 0; state < 3; state++) {
            receiver.onReceive(null, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        }
        receiver.onReceive(null, new Intent(Intent.ACTION_HEADSET_PLUG));
        List<JSONObject> events = events(folder.getRoot());
        assertEquals(2, events.size());
        assertEquals("speakeropt", events.get(0).getString("type"));
        assertEquals("true", events.get(0).getString("context"));
        assertEquals("false", events.get(1).getString("context"));
    }
}
