/*
 * Watches connectivity broadcasts and tells a Listener when the coarse status changes between no
 * network (0), Wi-Fi (1) and mobile (2). start registers a receiver on the application context.
 * Each broadcast is debounced through a Handler message, after which updateNetworkStatus
 * recomputes the status with NetworkUtils and calls back only on a change. stop needs a prior
 * start: it unregisters the receiver and clears the context.
 */
package com.zaltenex.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class NetworkWatcher {

    public interface Status {
    }

    public interface Listener {
        /**
         * @param status 0: no network, 1: Wi-Fi, 2: mobile
         */
        void onNetworkStatusChanged(int status);
    }

    /**
     * Null before start and after stop. An update that was already queued and arrives after stop
     * finds it null and only logs a warning.
     */
    private Context context;
    // 0: no network, 1: Wi-Fi, 2: mobile
    private int networkStatus = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the watcher, so that
     * thread needs a Looper, and updates run on it.
     */
    private EventHandler handler = new EventHandler(this);
    private Listener listener;
    private IMLog log;

    public NetworkWatcher(Listener listener, IMLog log) {
        this.listener = listener;
        this.log = log;
    }

    private static class EventHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the watcher alive. If the watcher
         * has been collected, the update is skipped.
         */
        private WeakReference<NetworkWatcher> watcher;

        public EventHandler(NetworkWatcher watcher) {
            this.watcher = new WeakReference<>(watcher);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    NetworkWatcher watcher = this.watcher.get();
                    if (watcher != null) {
                        watcher.updateNetworkStatus();
                    }
                    break;
            }
        }
    }

    private void updateNetworkStatus() {
        if (context == null) {
            log.w("NetworkWatcher", "doUpdateNetworkStatus with context is null");
            return;
        }
        int status;
        if (NetworkUtils.isNetworkConnected(context)) {
            // 获取连接的网络类型
            NetworkUtils.Type type = NetworkUtils.getConnectedNetworkType(context);
            // Any connected network that is not Wi-Fi, even one classed NO_NET, counts as mobile.
            status = NetworkUtils.Type.WIFI == type ? 1 : 2;
        } else {
            status = 0;
        }
        // The status starts at 1, so a watcher started on Wi-Fi reports nothing at first. A later
        // move to mobile then calls back with 2.
        if (status != networkStatus) {
            networkStatus = status;
            if (listener != null) {
                listener.onNetworkStatusChanged(status);
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dropping the pending message before posting a new one 100 ms later folds a burst of
            // broadcasts into one update.
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 100);
        }
    };

    public void start(Context context) {
        log.d("NetworkWatcher", "start");
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(receiver, filter);
    }

    public void stop() {
        log.d("NetworkWatcher", "stop");
        context.unregisterReceiver(receiver);
        context = null;
    }
}
