/*
 * Builds two Retrofit instances, one for each base URL, that share one OkHttp client derived from
 * the app's shared client, and creates ITikuApi and JApi from them lazily. initServerApi must run
 * before either getter, because both Retrofit fields are null until then. Calling it again
 * rebuilds both Retrofits and clears the cached APIs, so the next getter calls create them against
 * the new URLs.
 */
package com.lorlanex.android.tiku.data;

import com.zaltenex.android.hqdns.OkHttpHelper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the question bank's Retrofit APIs on the app's OkHttp client. */
public final class ApiFactory {

    private static final ApiFactory INSTANCE = new ApiFactory();

    private Retrofit tikuRetrofit;
    private Retrofit wwwRetrofit;
    private ITikuApi tikuApi;
    private JApi jApi;

    private ApiFactory() {
    }

    /** Nothing in these APIs differs in a debug build. */
    public static void setDebug(boolean isDebug) {
    }

    public static ApiFactory getInstance() {
        return INSTANCE;
    }

    /** Every request carries the app's user agent, app id and version. */
    public synchronized void initServerApi(String tikuBaseUrl, String wwwBaseUrl, final String appId,
                                           final String versionName, final String userAgent) {
        // newBuilder makes a client that shares the base client's connection pool and settings,
        // but this interceptor is added only here and leaves OkHttpHelper's client unchanged.
        OkHttpClient client = OkHttpHelper.getClient().newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Adds the parameters to the existing query rather than replacing it:
                    // ?course_id=3 becomes ?course_id=3&_appid=...&_v=..., and a request that
                    // already has _appid gets a second one.
                    HttpUrl url = request.url().newBuilder()
                            .addQueryParameter("_appid", appId)
                            .addQueryParameter("_v", versionName)
                            .build();
                    // header replaces any User-Agent the request already has, so every call
                    // carries the value passed to initServerApi.
                    return chain.proceed(request.newBuilder().url(url).header("User-Agent", userAgent).build());
                })
                .build();
        tikuRetrofit = retrofit(tikuBaseUrl, client);
        wwwRetrofit = retrofit(wwwBaseUrl, client);
        // Cleared so that the next getter call creates the API from the new Retrofit instead of
        // returning one bound to the old URL.
        tikuApi = null;
        jApi = null;
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public synchronized ITikuApi getTikuApi() {
        if (tikuApi == null) {
            tikuApi = tikuRetrofit.create(ITikuApi.class);
        }
        return tikuApi;
    }

    public synchronized JApi getJApi() {
        if (jApi == null) {
            jApi = wwwRetrofit.create(JApi.class);
        }
        return jApi;
    }
}
