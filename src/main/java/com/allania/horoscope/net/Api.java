/*
 * Declares the server endpoints as Retrofit methods; ApiCenter builds the one implementation and
 * adds its headers to every call. Each method returns a Call that does nothing until the caller
 * executes or enqueues it. Paged lists come back wrapped in NetResponse and take a page number.
 * Comments and praises are addressed by an object type and an object id, so the same paths work
 * for any kind of target. Calls typed Void discard the response body and report only success or
 * failure.
 */
package com.allania.horoscope.net;

import com.cyterix.horoscope.model.Setting;
import com.allania.horoscope.net.model.Article;
import com.allania.horoscope.net.model.Comment;
import com.allania.horoscope.net.model.Moment;
import com.allania.horoscope.net.model.Msg;
import com.allania.horoscope.net.model.User;
import com.allania.horoscope.net.responses.NetResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {
    /**
     * Every relative path below resolves against this base. Retrofit requires the base URL to end
     * with "/". The setting horoscope.api.url points it at another server.
     */
    String HOST_PATH = System.getProperty("horoscope.api.url", "https://api.app.example/v1/");

    /**
     * Relative paths carry no leading slash so that they resolve under the base path instead of
     * the host root.
     */
    @GET("settings/config.json") Call<Setting> config();

    @PUT("users/{id}.json") Call<User> putUser(@Path("id") String id, @Body User user);

    @POST("users/wx/login.json") Call<User> wxLogin(@Query("code") String code);

    @GET("users/{id}.json") Call<User> user(@Path("id") String userId);

    @GET("articles.json") Call<NetResponse<Article>> articles(@Query("tags") String tags, @Query("page") int page);

    @GET("articles/{id}.json") Call<Article> article(@Path("id") String articleId);

    /**
     * The text goes as a query parameter, not a form part, while each file is sent as a multipart
     * part.
     */
    @Multipart @POST("moments.json") Call<Void> sendMoment(@Query("content") String content, @Part MultipartBody.Part[] files);

    @GET("moments.json") Call<NetResponse<Moment>> moments(@Query("page") int page);

    @GET("moments/{id}.json") Call<Moment> moment(@Path("id") String momentId);

    @GET("users/{id}/moments.json") Call<NetResponse<Moment>> userMoments(@Path("id") String userId, @Query("page") int page);

    /**
     * Both flags are sent as query parameters; markRead asks the server to mark the listed
     * messages as read during this same request.
     */
    @GET("msgs.json") Call<NetResponse<Msg>> msgs(@Query("page") int page, @Query("only_show_unread") boolean onlyShowUnread, @Query("mark_read") boolean markRead);

    @POST("comments/{object_type}/{object_id}.json") Call<Comment> sendComment(@Path("object_type") String objectType, @Path("object_id") String objectId, @Query("content") String content);

    @GET("comments/{object_type}/{object_id}.json") Call<NetResponse<Comment>> comments(@Path("object_type") String objectType, @Path("object_id") String objectId, @Query("page") int page);

    /**
     * Praise and unpraise share one path; POST adds the praise and DELETE removes it.
     */
    @POST("praises/{object_type}/{object_id}.json") Call<Void> praise(@Path("object_type") String objectType, @Path("object_id") String objectId);

    @DELETE("praises/{object_type}/{object_id}.json") Call<Void> unpraise(@Path("object_type") String objectType, @Path("object_id") String objectId);
}
