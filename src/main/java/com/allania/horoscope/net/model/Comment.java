/*
 * Serializable comment holding its author, text, timestamps, and the kind and id of the object it
 * belongs to.
 */
package com.allania.horoscope.net.model;

import java.io.Serializable;

public class Comment implements Serializable {
    public String id;
    public User user;
    public String content;
    public  MetaType meta_type;
    public String meta_id;
    public String time_ago;
    public String created_at;
}
