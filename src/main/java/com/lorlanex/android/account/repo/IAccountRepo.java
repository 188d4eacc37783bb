package com.lorlanex.android.account.repo;

import com.lorlanex.android.account.response.UserResponseRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/** The account server's API. */
public interface IAccountRepo {

    /** Checks the session of a user's security token on a device. */
    @FormUrlEncoded
    @POST("uc/authSecLoginToken")
    Observable<UserResponseRes> getAuthSecLoginToken(@Field("uid") int uid, @Field("devId") String deviceId,
                                                     @Field("authSecToken") String authSecToken);
}
