/*
 * Serializable article record with cover and tag arrays, praise, comment and read counters, and a
 * praised flag; one constructor sets only the content.
 */
package com.allania.horoscope.net.model;

import java.io.Serializable;

public class Article implements Serializable  {
    public String id;
    public String title;
    public String content;
    public String[] covers;
    public int praise_count;
    public long comment_count;
    public long read_count;
    public String [] tags;
    public String mobile_link;
    public boolean praised;

    public Article(String content) {
        this.content = content;
    }

    public Article() {
    }
}
