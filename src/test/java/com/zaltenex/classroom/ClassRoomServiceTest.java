/*
 * Checks ClassRoomService's login and classroom flow through the callbacks it makes to its
 * listeners. service() sets it up for room 31 under app "app9", the values that reappear in the
 * callbacks. Logging in gives login, enter and, the first time only, a live-platform callback. The
 * platform is not announced again after a relogin, nor when it was already asked for through
 * getCurLivePlatform before entering. Listeners are kept without duplicates, and a removed
 * listener gets no more callbacks.
 */
package com.zaltenex.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Robolectric: the native library loads in the class loader the other tests use.
@RunWith(RobolectricTestRunner.class)
public class ClassRoomServiceTest {
    /**
     * Every callback appends one line, so a test compares the exact order and count of events.
     */
    private final List<String> calls = new ArrayList<>();

    private final ClassRoomListener listener = new ClassRoomListenerImpl() {
        @Override
        public void onLogin(boolean success, int errorCode, String errorMessage) {
            calls.add("login " + success + " " + errorCode);
        }

        @Override
        public void onEnterClassroom(boolean success, String channel) {
            calls.add("enter " + success + " " + channel);
        }

        @Override
        public void onLeaveClassroom(int ret) {
            calls.add("leave " + ret);
        }

        @Override
        public void onLivePlatformChange(LiveProperty p) {
            // Gives platform, appId, area, and whether the doNotSupportNotice list is non-empty.
            calls.add("platform " + p.platform + " " + p.appId + " " + p.area + " " + !p.doNotSupportNotice.isEmpty());
        }

        @Override
        public void onUpdateLiveToken(byte[] tokenInfo) {
            // Decodes the token bytes with the platform default charset.
            calls.add("token " + new String(tokenInfo));
        }
    };

    private ClassRoomService service() {
        ClassRoomService service = new ClassRoomService();
        service.init(31L, 7L, "/tmp/signalling", "app9", 3, "1.0.14", "key", "device", "mac", false);
        return service;
    }

    @Test
    public void loginEntersTheRoomAndAnnouncesItsPlatformOnce() {
        ClassRoomService service = service();
        service.addListener(listener);
        // Added twice, yet each event appears once in calls.
        service.addListener(listener);
        // The room name stays empty until the room has been entered.
        assertEquals("", service.getRoomName());

        service.login("token", "Ann", "");
        assertEquals(List.of("login true 0", "enter true 31", "platform yylive app9 0 true"), calls);
        assertEquals("Room 31", service.getRoomName());
        // Uid 5 is given the nickname passed to login.
        assertEquals("Ann", service.getNickName(5L));
        // A non-zero native handle shows the underlying service was created.
        assertNotEquals(0L, service.getClassroomService());

        calls.clear();
        service.logout();
        service.login("token", "Ann", "");
        // The platform is the same as before: no second announcement.
        assertEquals(List.of("leave 0", "login true 0", "enter true 31"), calls);

        calls.clear();
        // The first refresh reaches the listener. The second, after removeListener, adds nothing,
        // so only one token line is expected.
        service.refreshLiveToke();
        service.removeListener(listener);
        service.refreshLiveToke();
        assertEquals(List.of("token app9:31:1"), calls);
        // Releases the service so the next test starts from a new one.
        service.uninit();
    }

    @Test
    public void platformAskedForBeforeEnteringIsNotAnnouncedAgain() {
        ClassRoomService service = service();
        service.addListener(listener);
        // Asking for the platform here counts as announcing it, so entering the room adds no
        // platform callback.
        assertEquals("yylive", service.getCurLivePlatform().platform);
        service.login("token", "Ann", "");
        assertEquals(List.of("login true 0", "enter true 31"), calls);
        service.uninit();
    }
}
