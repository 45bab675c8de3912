/*
 * Declares two Retrofit GET endpoints whose relative paths resolve against the base URL set in
 * ApiCenter: the star name fills the {star} path segment, type is sent as a query parameter, and
 * each Call decodes into Horoscope or Symbol.
 */
package com.cyterix.horoscope.http;

import com.cyterix.horoscope.model.Horoscope;
import com.cyterix.horoscope.model.Symbol;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取星座运势
     *
     * @param starName
     * @param type
     * @return
     */
    @GET("enter.php/Api/Horoscope/{star}/")
    Call<Horoscope> horoscope(@Path("star") String starName, @Query("type") String type);


    /**
     * 获取星座标签
     *
     * @param starName
     * @return
     */
    @GET("enter.php/Api/Star/symbol/id/{star}")
    Call<Symbol> starDetail(@Path("star") String starName);
}
