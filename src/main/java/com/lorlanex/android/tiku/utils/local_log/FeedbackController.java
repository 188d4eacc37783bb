/*
 * Singleton that holds a feedback endpoint and fixed app details, all set by init, and posts a log
 * file to that endpoint with the details as query parameters. upload runs the call synchronously
 * with execute, so it blocks its thread until the server answers.
 */
package com.lorlanex.android.tiku.utils.local_log;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the app's logs to the feedback server. */
public final class FeedbackController {

    private static final FeedbackController INSTANCE = new FeedbackController();

    private String appId;
    private String url;
    private String channel;
    private String type;
    private String versionCode;
    private String versionName;
    private String deviceInfo;
    private String userId;
    private OkHttpClient client;

    private FeedbackController() {
    }

    public static FeedbackController getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String url, String channel, String type, String versionCode, String versionName,
                     String deviceInfo, String userId, OkHttpClient client) {
        this.appId = appId;
        this.url = url;
        this.channel = channel;
        this.type = type;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.deviceInfo = deviceInfo;
        this.userId = userId;
        this.client = client;
    }

    /** Uploads a log file with its message; true when the server took it. */
    public boolean upload(String message, File file) throws IOException {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. addQueryParameter
        // percent-encodes each value, so the message may hold spaces or any other text.
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder()
                .addQueryParameter("appid", appId)
                .addQueryParameter("channel", channel)
                .addQueryParameter("type", type)
                .addQueryParameter("versionCode", versionCode)
                .addQueryParameter("versionName", versionName)
                .addQueryParameter("deviceInfo", deviceInfo)
                .addQueryParameter("msg", message)
                .addQueryParameter("file", file.getName());
        // With no user id, uid is left out entirely rather than sent empty.
        if (userId != null) {
            target.addQueryParameter("uid", userId);
        }
        Request request = new Request.Builder()
                .url(target.build())
                .post(RequestBody.create(MediaType.get("application/zip"), file))
                .build();
        // Closing the response frees its connection. isSuccessful is true only for codes 200 to
        // 299; any other code returns false rather than throwing, while a network failure still
        // throws IOException.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        }
    }
}
