package com.cyterix.horoscope.utils;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

public class CommonDefine {

    /**
     * The app's folder on external storage; the shared screenshot share.png is written here.
     */
    public static final String APP_SDCARD_FOLDER =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/horoscope";

    /**
     * A user's star_id (1 to 12) to the sign's name, in the order of R.array.star_list.
     */
    public static final Map<Integer, String> STARS_MAP = new HashMap<>();

    static {
        String[] names = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
        for (int i = 0; i < names.length; i++) {
            STARS_MAP.put(i + 1, names[i]);
        }
    }
}
