/*
 * Describes a GET for a sign's symbol data. setStarName supplies the sign, and getApiMethodName
 * encodes it into a relative path under Star/symbol/id. The reply maps to a StarSymbolResponse.
 * Parameters and headers start as empty maps, and no JSON body is sent.
 */
package com.cyterix.horoscope.http.request;

import com.cyterix.horoscope.http.PlayRequest;
import com.cyterix.horoscope.http.response.StarSymbolResponse;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StarSymbolRequest implements PlayRequest<StarSymbolResponse> {
    private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
    private Map<String, Object> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    /**
     * Read on each getApiMethodName call, so setting it again later changes the path.
     */
    private String starName;

    @Override
    public String getApiMethodName() {
        // For example, "Leo" gives "Star/symbol/id/Leo". A space is encoded as %20, as a path needs.
        String name = "Star/symbol/id/%1$s";
        // A null starName makes URLEncoder.encode throw; the catch only prints the error, and the
        // raw template with %1$s is returned as the path.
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

    public void setStarName(String starName) {
        this.starName = starName;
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
    public Class<StarSymbolResponse> getResponseClass() {
        return StarSymbolResponse.class;
    }
}
