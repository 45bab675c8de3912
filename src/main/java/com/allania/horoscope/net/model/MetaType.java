/*
 * Kinds of object a record can point to; Gson reads and writes them as capitalized names.
 */
package com.allania.horoscope.net.model;

import com.google.gson.annotations.SerializedName;

public enum MetaType {
    @SerializedName("Comment")
    COMMENT,
    @SerializedName("Praise")
    PRAISE,
    @SerializedName("Article")
    ARTICLE,
    @SerializedName("Moment")
    MOMENT
}
