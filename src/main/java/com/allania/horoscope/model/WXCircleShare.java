/*
 * Holds share text, which starts empty, and a list of image strings; the constructor swaps the
 * default empty list for the caller's list.
 */
package com.allania.horoscope.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WXCircleShare implements Serializable {
    public String content = "";
    public List<String> images = new ArrayList<>();

    public WXCircleShare(List<String> shareImages) {
        this.images = shareImages;
    }
}
