/*
 * Lazily creates a single Retrofit-backed IAccountRepo on the shared OkHttp client. Gson turns the
 * JSON bodies into response objects, and RxJava 1 Observables are the return type. getInstance
 * gives the one factory, and getAccountRepo builds the repo on its first call and returns that
 * same object on every later call.
 */
package com.lorlanex.android.account.repo;

import com.zaltenex.android.hqdns.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the account repository on the app's OkHttp client. Its Observables run the request on the
 * subscribing thread.
 */
public final class AccountRepoFactory {

    private static final String BASE_URL = "https://passport.vendor.example/";
    private static final AccountRepoFactory INSTANCE = new AccountRepoFactory();

    private IAccountRepo accountRepo;

    private AccountRepoFactory() {
    }

    public static AccountRepoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot build two
     * repos.
     */
    public synchronized IAccountRepo getAccountRepo() {
        if (accountRepo == null) {
            accountRepo = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkHttpHelper.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(IAccountRepo.class);
        }
        return accountRepo;
    }
}
