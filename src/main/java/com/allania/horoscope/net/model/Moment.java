/*
 * Serializable moment post with its author, text, photo URLs, counters, embedded comments and
 * praising users. resizePhotos passes each photo URL through ImgUtils.resizeUrl with the requested
 * size.
 */
package com.allania.horoscope.net.model;

import com.cyterix.horoscope.utils.ImgUtils;

import java.io.Serializable;

public class Moment  implements Serializable {
    public String id;
    public User user;
    public String date_ago;
    public String content;
    public String[] photos;
    public String created_at;
    public int comment_count;
    public int praise_count;
    public  Comment[] comments;
    public boolean praised;
    public User[] praises;
    public String time_ago;
    public String[] resizePhotos(int width, int height){
        // A null photo array yields an empty array, so callers can loop over the result without a
        // null check.
        if (photos == null) {
            return new String[0];
        }
        String[] resultPhotos = new String[photos.length];
        for (int i = 0; i < photos.length; i++) {
            resultPhotos[i] = ImgUtils.resizeUrl(photos[i], width, height);
        }
        return resultPhotos;
    }
}
