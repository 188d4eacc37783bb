/*
 * Declares the shop's HTTP calls for Retrofit, each returning an RxJava Observable, and builds one
 * shared implementation on first use. Every call that takes a category sends it as
 * secondCategoryId. With the RxJava adapter, a request is sent only when its Observable is
 * subscribed, and sent again on each further subscription.
 */
package com.zaltenex.newclass.mall.api;

import com.velrono.data.server.entity.BannerBean;
import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.response.BaseRes;
import com.velrono.data.server.response.CountDownRes;
import com.velrono.data.server.response.ListRes;
import com.zaltenex.android.hqdns.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The shop's server API, on the app's OkHttp client.
 */
public interface MallApi {
    /**
     * Ends in a slash, which Retrofit requires of a base URL; the relative paths below resolve
     * under it.
     */
    String BASE_URL = "https://mallapi.vendor.example/";
    String BANNER_HEADER = "header";
    String BANNER_LIST = "list";

    /** Banners of a category at a position: {@link #BANNER_HEADER} or {@link #BANNER_LIST}. */
    @GET("mall/channel/banners")
    Observable<ListRes<BannerBean>> getBanners(@Query("secondCategoryId") int categoryId, @Query("position") String position);

    @GET("mall/channel/lives")
    Observable<ListRes<GoodsLiveDetailBean>> getLives(@Query("secondCategoryId") int categoryId);

    @GET("mall/channel/courseGroups")
    Observable<ListRes<CourseGroup>> getCourseGroups(@Query("secondCategoryId") int categoryId);

    /** A page of the category's further courses; pages count from 0. */
    @GET("mall/channel/moreCourses")
    Observable<ListRes<GoodsGroupListBean>> getMoreCourses(@Query("secondCategoryId") int categoryId,
                                                           @Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize);

    @GET("mall/exam/countDown")
    Observable<CountDownRes> getExamCountDown(@Query("secondCategoryId") int categoryId);

    /**
     * Sends liveId and from in a form-encoded body instead of as query parameters.
     */
    @FormUrlEncoded
    @POST("mall/live/subscribe")
    Observable<BaseRes> subscribeLive(@Field("liveId") int liveId, @Field("from") int from);

    /**
     * Returns the same instance on every call.
     */
    static MallApi get() {
        return Holder.API;
    }

    /**
     * Holder is initialised on the first get(), so Retrofit is built only then, and JVM class
     * initialisation keeps it to one instance across threads.
     */
    final class Holder {
        static final MallApi API = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpHelper.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MallApi.class);
    }
}
