/*
 * The Retrofit interface for the wrong-question box endpoints, reached through ApiFactory.getJApi
 * on the second base URL. Both calls return Observables of BaseRes subclasses and send the user
 * token as a query parameter.
 */
package com.lorlanex.android.tiku.data;

import com.lorlanex.android.tiku.data.response.UnCategorizedWrongQuestionsRes;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** The wrong-question box server. */
public interface JApi {

    @GET("japi/v1/wrong/uncategorized")
    Observable<UnCategorizedWrongQuestionsRes> getUnCategorizedWrongQuestions(@Query("category_id") int categoryId,
                                                                              @Query("token") String token);

    @GET("japi/v1/wrong/destroyed_types")
    Observable<WrongQuestionTypeListRes> getDestroyedWrongQuestionTypes(@Query("token") String token,
                                                                         @Query("box_id") int boxId);
}
