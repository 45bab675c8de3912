/*
 * Describes one HTTP request as data. An implementer supplies the relative API path, the method
 * type, headers, either a JSON body or a parameter map, and the response class to build from the
 * reply. The type parameter ties each request to its PlayResponse subclass, so the result class is
 * known before the call is made.
 */
package com.cyterix.horoscope.http;

import java.util.Map;

public interface PlayRequest<T extends PlayResponse> {

    // 请求类型
    public enum HttpMethodType {
        // post请求
        POST("POST"),
        // post json
        POST_JSON("POST_JSON"),
        // get请求
        GET("GET"),
        // delete请求
        DELETE("DELETE");

        /**
         * 对象的值
         */
        public final String nativeString;

        private HttpMethodType(String nativeString) {
            this.nativeString = nativeString;
        }
    }

    /**
     * 获取该接口的名称(url)
     *
     * @return
     */
    public String getApiMethodName();

    /**
     * 获取请求类型
     *
     * @return
     */
    public HttpMethodType getHttpMethodType();

    /**
     * 获取请求头
     *
     * @return
     */
    public Map<String, String> getRequestHeaders();

    /**
     * 获取Json参数
     *
     * @return
     */
    public String getJsonParams();

    /**
     * Replaces the parameter map as a whole; the implementations shown store the caller's map by
     * reference rather than copying it.
     */
    public void setRequestParams(Map<String, Object> params);

    /**
     * 获取请求中包含的参数
     *
     * @return
     */
    public Map<String, Object> getRequestParams();

    /**
     * 获取请求响应类
     *
     * @return
     */
    public Class<T> getResponseClass();
}
