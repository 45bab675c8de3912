/*
 * Generic response body with four named lists of T and an unread count.
 */
package com.allania.horoscope.net.responses;

import java.util.List;

public class NetResponse<T> {
    public List<T> msgs;
    public List<T> articles;
    public List<T> moments;
    public List<T> comments;
    public int unread_count;
}
