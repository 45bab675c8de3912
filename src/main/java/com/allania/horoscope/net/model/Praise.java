/*
 * Serializable praise record: the praising user plus the kind and id of the praised object.
 */
package com.allania.horoscope.net.model;

import java.io.Serializable;

public class Praise implements Serializable {
    public String id;
    public User user;
    public MetaType meta_type;
    public String meta_id;
}
