package net;

import json.JsonKeyConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit for the hybrid app's services: RxJava2 calls, JSON read through {@link json.JsonKey}.
 */
public final class RetrofitFactory {

    /**
     * @param baseUrl ends with '/'
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new JsonKeyConverterFactory())
                .build();
    }
}
