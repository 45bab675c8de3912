/*
 * Two commentable object kinds; SendCommentView sends the lowercase name field to the comment API.
 */
package com.allania.horoscope.net.model;

public enum ObjectType {
    Article("article", 0), Moment("moment", 1);

    public String name;
    public int value;

    private ObjectType(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
