/*
 * Drives MediaService by calling MediaSDK's engine callbacks directly and checks what reaches its
 * listener and the event bus. Each test gets a fresh service with a recording listener, created
 * after a bus recorder has started. tearDown stops the recorder and then releases the service.
 */
package com.zaltenex.edu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.thunder.livesdk.ThunderEngine;
import com.zaltenex.edu.EventRecorder;
import com.zaltenex.edu.service.growth.event.OnMediaFailEvent;
import com.zaltenex.edu.service.growth.event.OnUserBannedEvent;
import com.zaltenex.edu.service.media.MediaListenerImpl;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.edu.service.media.MediaService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MediaSDK turns the Thunder engine's events into MediaService listener calls and bus events. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    /**
     * Listener calls in the order they arrive, one string each.
     */
    private final List<String> calls = new ArrayList<>();
    private MediaService media;
    private EventRecorder bus;

    private MediaService newService() {
        Context context = RuntimeEnvironment.getApplication();
        MediaService service = new MediaService();
        service.init(context, context.getCacheDir().getPath());
        service.addListener(new MediaListenerImpl() {
            @Override
            public void onJoinRoomSuccess(String channel, String uid, int elapsed) {
                calls.add("join " + channel + " " + uid);
            }

            @Override
            public void onLiveTokenRefresh() {
                calls.add("token");
            }

            @Override
            public void onVideoStreamStart(long uid) {
                calls.add("start " + uid);
            }

            @Override
            public void onVideoStreamStop(long uid) {
                calls.add("stop " + uid);
            }
        });
        return service;
    }

    @Before
    public void setUp() {
        // The recorder is started before the service exists, so any event posted while the service
        // initialises is also recorded.
        bus = EventRecorder.start();
        media = newService();
    }

    @After
    public void tearDown() {
        bus.stop();
        media.release();
    }

    @Test
    public void engineEventsReachTheListenersAndBlockedStreamsAreDropped() {
        // The join callback reports channel 1001 and uid 42.
        media.joinRoom("token", "1001", "42", "app", 0);
        // MediaSDK is a singleton; calling its callbacks here takes the place of the engine.
        MediaSDK sdk = MediaSDK.getInstance();
        // stopped=false means uid 9's video has started, which is recorded as "start 9".
        sdk.onRemoteVideoStopped("9", false);
        // A uid that does not parse as a number is dropped without any listener call.
        sdk.onRemoteVideoStopped("not a uid", false);
        assertTrue(media.hasStream(9));

        // After subscribeStreams with 9 the stream is gone, "stop 9" is recorded, and the engine
        // has stopped remote video for uid "9".
        media.subscribeStreams(new long[]{9});
        assertFalse(media.hasStream(9));
        assertTrue(ThunderEngine.current().isRemoteVideoStopped("9"));
        // A new start for uid 9 is now dropped, so no second start appears.
        sdk.onRemoteVideoStopped("9", false);
        assertFalse(media.hasStream(9));
        // An empty token-expiry payload still yields one token refresh call.
        sdk.onTokenWillExpire(new byte[0]);
        assertEquals("[join 1001 42, start 9, stop 9, token]", calls.toString());
    }

    @Test
    public void failuresArePostedAsMediaFailEvents() {
        MediaService refused = media;
        // The join uses an empty token.
        refused.joinRoom("", "1001", "42", "app", 0);
        MediaSDK sdk = MediaSDK.getInstance();
        sdk.onBizAuthResult(true, 0);
        // There are four failing inputs but only three fail events; the second event carries code
        // 3 from this call.
        sdk.onBizAuthResult(true, 3);
        sdk.onConnectionLost();
        // The ban arrives as its own OnUserBannedEvent, not as a fail event.
        sdk.onUserBanned(true);
        List<OnMediaFailEvent> fails = bus.of(OnMediaFailEvent.class);
        assertEquals(3, fails.size());
        assertEquals(1, fails.get(0).type);
        assertEquals(4, fails.get(1).type);
        assertEquals(3, fails.get(1).code);
        assertEquals(2, fails.get(2).type);
        assertTrue(bus.last(OnUserBannedEvent.class).banned);
    }
}
