/*
 * Checks NetworkWatcher, which turns connectivity broadcasts into status calls on its listener,
 * and NetworkUtils' type lookups. Both read Robolectric's shadow ConnectivityManager:
 * activeNetwork sets what the manager reports, and connectivityChanges sends broadcasts and then
 * advances the main looper.
 */
package com.zaltenex.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkWatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void activeNetwork(int type, int subtype, NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null state means there is no active network at all.
        NetworkInfo info = state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, subtype, true, state);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private void connectivityChanges(int broadcasts) {
        for (int i = 0; i < broadcasts; i++) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // Advancing the main looper by 150 ms lets any delayed work from the broadcasts run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void listenerIsToldOncePerChangeUntilStopped() {
        List<Integer> statuses = new ArrayList<>();
        // The listener appends each status, and the log discards everything.
        NetworkWatcher watcher = new NetworkWatcher(statuses::add, new IMLog() {
            public void d(String tag, String msg) { }
            public void e(String tag, String msg) { }
            public void i(String tag, String msg) { }
            public void w(String tag, String msg) { }
        });
        watcher.start(app);

        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        connectivityChanges(1); // Wi-Fi is the starting status: nothing to tell
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED);
        // One LTE change announced three times reports a single 2.
        connectivityChanges(3); // a burst tells once
        // The same network announced again reports nothing.
        connectivityChanges(1);
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTING);
        // A mobile network that is connecting, not connected, reports 0.
        connectivityChanges(1);
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        // The return to Wi-Fi reports 1, the same status the watcher began with, which is why the
        // first Wi-Fi broadcast told nothing.
        connectivityChanges(1);
        watcher.stop();
        activeNetwork(0, 0, null);
        // After stop, losing the network reports nothing, so the list ends at three entries.
        connectivityChanges(1);

        assertEquals(List.of(2, 0, 1), statuses);
    }

    @Test
    public void networkTypesFollowTheActiveNetwork() {
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, NetworkInfo.State.CONNECTED);
        // An EDGE mobile network maps to G2.
        assertEquals(NetworkUtils.Type.G2, NetworkUtils.getNetworkType(app));
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, NetworkInfo.State.CONNECTING);
        assertEquals(NetworkUtils.Type.G3, NetworkUtils.getNetworkType(app));
        // An NR network that is still connecting is typed G3 by getNetworkType, but
        // getConnectedNetworkType reports NO_NET because it is not connected.
        assertEquals(NetworkUtils.Type.NO_NET, NetworkUtils.getConnectedNetworkType(app));
    }
}
