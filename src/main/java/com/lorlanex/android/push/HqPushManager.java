/*
 * Process-wide push state. init stores the app context and identifiers, and the listener set here
 * receives the push callbacks. Each channel's token is saved in a private SharedPreferences file,
 * keyed by the channel's enum name, so tokens survive restarts.
 */
package com.lorlanex.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.edu.push.IPushClient;

import java.util.concurrent.Executor;

/** The app's push: holds the message listener and the token of each vendor channel. */
public final class HqPushManager {

    private static final String PREF_NAME = "hq_push";
    private static final HqPushManager INSTANCE = new HqPushManager();

    private Context context;
    private String deviceId;
    private String versionName;
    private String appId;
    private Executor executor;
    /**
     * Volatile so that a thread reading the listener sees the latest value set from another
     * thread.
     */
    private volatile IPushMessageHandleListener listener;

    private HqPushManager() {
    }

    public static HqPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String deviceId, String versionName, String appId, Executor executor) {
        this.context = context.getApplicationContext();
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.appId = appId;
        this.executor = executor;
        HqPushLog.log("init " + appId + " " + versionName + " device " + deviceId);
    }

    public void setPushMessageHandleListener(IPushMessageHandleListener listener) {
        this.listener = listener;
    }

    public IPushMessageHandleListener getPushMessageHandleListener() {
        return listener;
    }

    public void setPushToken(IPushClient.KPUSH_WAY way, String token) {
        HqPushLog.log("push token " + way + ": " + token);
        // apply writes to disk in the background, but a getPushToken call right after it already
        // sees the new value from memory.
        prefs().edit().putString(way.name(), token).apply();
    }

    public String getPushToken(IPushClient.KPUSH_WAY way) {
        return prefs().getString(way.name(), null);
    }

    private SharedPreferences prefs() {
        // Before init, context is null and the TikuApp instance is used instead, so tokens can be
        // read or saved before init runs.
        Context app = context != null ? context : com.lorlanex.android.tiku.TikuApp.getInstance();
        return app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
