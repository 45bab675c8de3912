/*
 * Builds one Retrofit Api on a shared OkHttp client when the class loads and hands it out through
 * init. An interceptor adds account and device headers to every outgoing request, reading the
 * public static fields each time a request is sent. Setting those fields therefore changes the
 * headers of later calls without rebuilding the client. Static helpers turn a failed Retrofit
 * response into an ApiResult, a status text or a toast.
 */
package com.allania.horoscope.net;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyterix.horoscope.utils.AppUtils;
import com.cyterix.horoscope.utils.TextUtils;
import com.allania.horoscope.net.model.ApiResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 统一调用中心
 */
public class ApiCenter {

    /**
     * A null value in any of these fields is sent as an empty header, not left out.
     */
    public static String headerImei; //手机唯一编号
    public static String headerPhoneip; //手机ip
    public static String headerWifimac; //WiFi mac地址
    public static String headerCellinfo; //基站信息
    public static String headerScrrenPixel; //屏幕像素
    public static String headerAccountType; //用户登录身份(用户类型)
    public static String headerAccountNum; //用户id
    public static String headerUserToken; //用户token

    /**
     * Created eagerly, so the client and the Api are built once, the first time the class is used.
     */
    private static final ApiCenter apiCenter = new ApiCenter();

    private final Api api;

    private ApiCenter() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //拦截器集合

        httpClient.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // header() replaces any same-named header set on the request, and the method and
                // body are copied unchanged.
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Account-Type", getHeaderAccountType())//登陆类型
                        .header("Account-Num", getHeaderAccountNum())//用户id
                        .header("User-Token", getHeaderUserToken())//用户Token
                        .header("Imei", ApiCenter.headerImei != null ? ApiCenter.headerImei : "")//手机唯一编号
                        .header("Phone-Ip", ApiCenter.headerPhoneip != null ? ApiCenter.headerPhoneip : "")//手机ip
                        .header("Wifi-Mac", ApiCenter.headerWifimac != null ? ApiCenter.headerWifimac : "")//WiFi mac地址
                        .header("Cell-Info", ApiCenter.headerCellinfo != null ? ApiCenter.headerCellinfo : "")//基站信息
                        .header("Scrren-Pixel", ApiCenter.headerScrrenPixel != null ? ApiCenter.headerScrrenPixel : "")//屏幕像素
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        }).connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        // Connect, read and write each time out after 60 seconds.
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.HOST_PATH)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(Api.class);
    }

    //获取登陆身份
    private String getHeaderAccountType() {
        // If the field is unset, AppUtils.getCurrentUser() is called and the field is checked
        // again, so a value set by that call goes into this request; otherwise an empty string is
        // sent.
        if (ApiCenter.headerAccountType != null) {
            return ApiCenter.headerAccountType;
        } else {
            AppUtils.getCurrentUser();
            return ApiCenter.headerAccountType != null ? ApiCenter.headerAccountType : "";
        }
    }

    private String getHeaderAccountNum() {
        if (ApiCenter.headerAccountNum != null) {
            return ApiCenter.headerAccountNum;
        } else {
            AppUtils.getCurrentUser();
            return ApiCenter.headerAccountNum != null ? ApiCenter.headerAccountNum : "";
        }
    }

    private String getHeaderUserToken() {
        if (ApiCenter.headerUserToken != null) {
            return ApiCenter.headerUserToken;
        } else {
            AppUtils.getCurrentUser();
            return ApiCenter.headerUserToken != null ? ApiCenter.headerUserToken : "";
        }
    }

    /**
     * Returns the same Api instance on every call.
     */
    public static Api init() {
        return apiCenter.api;
    }


    /**
     * 失败返回获取解析api返回的错误消息
     * @param response
     * @return
     */
    public static ApiResult getErrorResMsg(retrofit2.Response response) {
        ApiResult apiResult = null;
        try {
            // string() consumes the error body, so calling this twice on one response cannot read
            // the JSON again; a missing body or bad JSON is caught below.
            String errorRes = response.errorBody().string();
            apiResult = new Gson().fromJson(errorRes, ApiResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gson gives null for an empty body, so this covers both a failed read and an empty body;
        // the HTTP reason phrase then fills in the missing error text.
        if (apiResult == null) {
            apiResult = new ApiResult();
            apiResult.error = response.message();
        } else if (TextUtils.isEmpty(apiResult.error)) {
            apiResult.error = response.message();
        }
        return apiResult;
    }

    /**
     * The numeric code is put before the text, e.g. 404 gives "404找不到资源", 502 gives "502服务器出错" and
     * 400 falls through to "400错误".
     */
    public static String getHttpError(final int code) {
        String error;

        error = "错误";
        if (code == 403) {
            error = "禁止访问";
        } else if (code == 401) {
            error = "权限不足";

        } else if (code == 404) {
            error = "找不到资源";
        } else if (code >= 500) {
            error = "服务器出错";
        }

        return code + error;
    }

    public static void makeText(Context context, retrofit2.Response response) {
        ApiResult result = getErrorResMsg(response);
        // A toast shows only when the code is 0 or above 10000 and is not 30003; e.g. 0 and 10001
        // show one, while 500 and 30003 show nothing.
        if (result != null && (result.code == 0 || result.code > 10000) && result.code != 30003) {
            Toast.makeText(context, result.error, Toast.LENGTH_SHORT).show();
        }
    }
}
