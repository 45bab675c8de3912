/*
 * Describes a GET for one sign's horoscope. The caller sets the star name, and getApiMethodName
 * builds the encoded relative path from it on each call. Params and headers start as empty maps
 * that are returned directly for the sender to fill or read. No JSON body is sent, and the reply
 * maps to HoroscopeResponse.
 */
package com.cyterix.horoscope.http.request;

import com.cyterix.horoscope.http.PlayRequest;
import com.cyterix.horoscope.http.response.HoroscopeResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HoroscopeRequest implements PlayRequest<HoroscopeResponse> {
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
    private Map<String, Object> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    /**
     * Must be set before getApiMethodName is called, because the path is built from it at that
     * time.
     */
    private String starName;

    @Override
    public String getApiMethodName() {
        // For example, "Aries Star" becomes "Horoscope/Aries%20Star": URLEncoder's '+' means a
        // space only in a query, so in the path it is written as %20.
        String name = "Horoscope/%1$s";
        // A null starName makes URLEncoder.encode throw; the catch only prints the error, and the
        // unformatted template still containing %1$s is returned as the path.
        try {
            name = String.format(name, URLEncoder.encode(this.starName, "UTF-8").replace("+", "%20"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        return this.params;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return this.headers;
    }

    @Override
    public void setRequestParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getJsonParams() {
        return null;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<HoroscopeResponse> getResponseClass() {
        return HoroscopeResponse.class;
    }
}
