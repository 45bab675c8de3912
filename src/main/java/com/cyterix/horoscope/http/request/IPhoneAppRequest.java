/*
 * Describes a POST to the fixed relative path phoneapp/add whose parameters come from its own map.
 * There is no JSON body, headers start empty, and the reply maps to IPhoneAppResponse, whose parse
 * step reads nothing.
 */
package com.cyterix.horoscope.http.request;

import com.cyterix.horoscope.http.PlayRequest;
import com.cyterix.horoscope.http.response.IPhoneAppResponse;

import java.util.HashMap;
import java.util.Map;

public class IPhoneAppRequest implements PlayRequest<IPhoneAppResponse> {
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.POST;
    /**
     * getRequestParams hands out this same map, so entries added to it stay part of the request
     * until setRequestParams swaps in another map.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private Map<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        return "phoneapp/add";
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

    @Override
    public HttpMethodType getHttpMethodType() {
        return HTTP_METHOD_TYPE;
    }

    @Override
    public Class<IPhoneAppResponse> getResponseClass() {
        return IPhoneAppResponse.class;
    }
}
