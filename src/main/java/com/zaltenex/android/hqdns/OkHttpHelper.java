/*
 * Builds and hands out one shared OkHttpClient. Its names resolve through the HQDns singleton, and
 * every request passes the toApiHost interceptor. getClient builds the client lazily with a 10 s
 * connect timeout when init was never called, and init rebuilds it with the timeout given. Both
 * methods are synchronized on the class, so the field is read and replaced under one lock.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one OkHttp client: resolves through HQDns, and every request goes through the api.host
 * setting.
 */
public final class OkHttpHelper {

    private static final int DEFAULT_TIMEOUT_SECONDS = 10;

    private static OkHttpClient client;

    private OkHttpHelper() {
    }

    /**
     * Each call replaces the client, and clients already handed out keep their old timeout. Call
     * init before the first getClient for the timeout to apply everywhere.
     */
    public static synchronized void init(int timeoutSeconds, Context context) {
        client = build(timeoutSeconds);
    }

    public static synchronized OkHttpClient getClient() {
        // The first caller without a prior init creates the client with DEFAULT_TIMEOUT_SECONDS;
        // later calls return that same instance.
        if (client == null) {
            client = build(DEFAULT_TIMEOUT_SECONDS);
        }
        return client;
    }

    private static OkHttpClient build(int timeoutSeconds) {
        // Only the connect timeout takes timeoutSeconds; read and write timeouts keep OkHttp's own
        // defaults. toApiHost is an application interceptor, so it rewrites the URL before any
        // connection is made, and HQDns then resolves the replaced host.
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .dns(HQDns.getInstance())
                .addInterceptor(OkHttpHelper::toApiHost)
                .build();
    }

    /**
     * The system property api.host (for example http://127.0.0.1:18080), when set, takes the place
     * of the scheme, host and port of every request; without it the request's own URL stands.
     */
    private static Response toApiHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so setting or clearing it takes effect without
        // rebuilding the client.
        String apiHost = System.getProperty("api.host");
        if (apiHost == null || apiHost.isEmpty()) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not a full http or https
        // URL, and that fails the call.
        HttpUrl target = HttpUrl.get(apiHost);
        // Only scheme, host and port are swapped; the original path, query and fragment stay.
        // port() of a URL with no explicit port gives its scheme's default, 80 or 443, so the
        // request's own port is replaced even then.
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
