/*
 * Serializable notification with title, cover and detail text, sender and receiver, and an
 * attached praise and comment, typed by content_type.
 */
package com.allania.horoscope.net.model;

import java.io.Serializable;

public class Msg implements Serializable {
    public String id;
    public MetaType content_type;
    public String msg_title;
    public String msg_cover;
    public String msg_detail;
    public User sender;
    public User receiver;
    public Praise praise;
    public Comment comment;
}
