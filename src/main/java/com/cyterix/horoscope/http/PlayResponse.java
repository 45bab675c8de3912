package com.cyterix.horoscope.http;

import java.io.Serializable;

/**
 * Base of the old responses: the HTTP status code and the raw body, which each subclass parses
 * into its own typed fields.
 */
public abstract class PlayResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int statusCode;
    private String bodyContent;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    /**
     * Parses getBodyContent() into the subclass's fields.
     */
    public abstract void parseResponseData();
}
