/*
 * Describes a GET to the fixed relative path phone/add with no JSON body. Its params and headers
 * maps start empty, setRequestParams replaces the params map by reference, and the reply maps to
 * IBasicResponse.
 */
package com.cyterix.horoscope.http.request;

import com.cyterix.horoscope.http.PlayRequest;
import com.cyterix.horoscope.http.response.IBasicResponse;

import java.util.HashMap;
import java.util.Map;

public class IBasicRequest implements PlayRequest<IBasicResponse> {
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
    /**
     * Returned directly by getRequestParams, so a caller can add entries to this map instead of
     * calling setRequestParams.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private Map<String, String> headers = new HashMap<String, String>();

    @Override
    public String getApiMethodName() {
        return "phone/add";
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
    public Class<IBasicResponse> getResponseClass() {
        return IBasicResponse.class;
    }
}
