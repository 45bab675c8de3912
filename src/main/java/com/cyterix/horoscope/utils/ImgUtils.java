/*
 * Loads remote images into ImageViews through Glide with a cross-fade, either showing a
 * placeholder resource first or cropping to a circle. It also builds resized image URLs by
 * rewriting the query string.
 */
package com.cyterix.horoscope.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyterix.horoscope.R;

public class ImgUtils {

    public static void load(ImageView imageView, String url) {
        // The placeholder is set before the request, so the view shows it instead of its previous
        // image until Glide delivers.
        imageView.setImageResource(R.drawable.default_shape_rectangle);
        Glide.with(imageView.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void load(ImageView imageView, String url, int defaultRes) {
        imageView.setImageResource(defaultRes);
        Glide.with(imageView.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Sets no placeholder, so the view keeps whatever it showed until the load finishes.
     */
    public static void loadCircle(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Drops any existing query and appends resize parameters, height before width, leaving out any
     * size that is 0 or less. For example, a.jpg?v=2 with width 300 and height 0 becomes
     * a.jpg?x-oss-process=image/resize,m_fill,w_300.
     */
    public static String resizeUrl(String url, int width, int height) {
        String bgUrl = url.split("\\?")[0] + "?x-oss-process=image/resize,m_fill";
        bgUrl += (height > 0 ? ",h_" + height : "");
        bgUrl += (width > 0 ? ",w_" + width : "");
        return bgUrl;
    }
}
