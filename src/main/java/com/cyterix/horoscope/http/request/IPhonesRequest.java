/*
 * Describes a POST to the fixed relative path phone/phones with no JSON body and empty default
 * headers. Its reply maps to IPhonesResponse, which turns a JSON array body into a list of Iphone
 * objects.
 */
package com.cyterix.horoscope.http.request;

import com.cyterix.horoscope.http.PlayRequest;
import com.cyterix.horoscope.http.response.IPhonesResponse;

import java.util.HashMap;
import java.util.Map;

public class IPhonesRequest implements PlayRequest<IPhonesResponse> {
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST;
    /**
     * getRequestParams returns this map itself rather than a copy, and setRequestParams replaces
     * it with the caller's map.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private Map<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        return "phone/phones";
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
        // Returning null means no JSON body is used for this request.
        return null;
    }

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<IPhonesResponse> getResponseClass() {
        return IPhonesResponse.class;
    }
}
