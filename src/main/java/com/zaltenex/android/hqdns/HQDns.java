/*
 * Resolves names for OkHttp. Names registered with addHost are looked up through the system
 * resolver, and each result is kept per host for five minutes; every other name goes to the system
 * resolver on each call. The singleton lives for the whole process, and lookup may run on several
 * request threads at once, so hosts and cache are concurrent collections. lookup reads only hosts
 * and cache, so it works whether or not init has run.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * The app's DNS: the hosts added to it are resolved once and their addresses kept for a while;
 * every other name goes to the system resolver. It is the Dns of OkHttpHelper's client.
 */
public final class HQDns implements Dns {

    private static final String TAG = "HQDns";
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300 000.
     */
    private static final long TTL_MILLIS = 5 * 60 * 1000L;
    private static final HQDns INSTANCE = new HQDns();

    private final Set<String> hosts = ConcurrentHashMap.newKeySet();
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();
    private Context context;
    private OkHttpClient httpClient;
    private String version;
    private String appId;

    /**
     * Pairs a resolved address list with the wall-clock milliseconds at which it was fetched;
     * immutable once built.
     */
    private static final class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }

    private HQDns() {
    }

    public static HQDns getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OkHttpClient httpClient, String version, String appId) {
        // Keeps the application context rather than the one passed in, so the process-wide
        // singleton never holds an Activity.
        this.context = context.getApplicationContext();
        this.httpClient = httpClient;
        this.version = version;
        this.appId = appId;
        DnsLog.i(TAG, "init " + appId + " " + version);
    }

    public void addHost(String host) {
        hosts.add(host);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A host that was not registered skips the cache entirely, so its addresses are fetched
        // again on every call.
        if (!hosts.contains(hostname)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        long now = System.currentTimeMillis();
        Entry entry = cache.get(hostname);
        // Refreshes when the entry is missing or older than the TTL. The test is strictly greater:
        // an entry fetched at t = 0 is still served at t = 300 000 ms and fetched again at t = 300
        // 001. A wall clock set backwards gives a negative age, which keeps the entry.
        if (entry == null || now - entry.time > TTL_MILLIS) {
            try {
                entry = new Entry(Dns.SYSTEM.lookup(hostname), now);
            } catch (UnknownHostException e) {
                DnsLog.e(TAG, e);
                throw e;
            }
            // Two threads missing at the same moment may both resolve; the later put replaces the
            // earlier one.
            cache.put(hostname, entry);
            DnsLog.i(TAG, hostname + " -> " + entry.addresses);
        }
        return entry.addresses;
    }
}
