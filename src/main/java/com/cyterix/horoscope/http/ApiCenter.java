package com.cyterix.horoscope.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 启动Retrofit服务
 */
public class ApiCenter {
    /**
     * Builds a new Retrofit instance on every call. The base URL must end in '/', or Retrofit
     * rejects it; the relative paths in ApiService resolve against it. The setting
     * horoscope.stars.url points it at another server.
     */
    public static ApiService getApi() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("horoscope.stars.url", "http://stars-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
