/*
 * Holds a numeric result code paired with an error message.
 */
package com.allania.horoscope.net.model;

public class ApiResult {
    public int code;
    public String error;
}
