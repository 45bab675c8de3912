/*
 * Gathers app-wide helpers around one SharedPreferences file: ad event reporting with a per-day
 * click flag, the theme background index, typed get/save wrappers, screen and status bar sizes,
 * reflection lookups of resource ids by name, and Base64-encoded Java serialization of a
 * Horoscope. Callers get the single instance from getInstance and pass a Context on each call,
 * because no Context is held. Screen sizes flow from getScreenPixel and initStatusBarHeight into
 * the window_width, window_height and status_bar_height keys, which the typed getters read back.
 * Most writes use apply, which returns before the disk write; initTheme, getScreenPixel and
 * saveHoroscope use commit, which blocks until the write finishes.
 */
package com.cyterix.horoscope.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.cyterix.horoscope.R;
import com.cyterix.horoscope.model.Horoscope;
import com.allania.horoscope.net.ApiCenter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Process-wide helper obtained through getInstance(); every preference it touches lives in the
 * SHARED_PREF_NAME file.
 */
public class HelperUtils {
    private static final String TAG = HelperUtils.class.getSimpleName();

    public static final String SHARED_PREF_NAME = "horoscope";
    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static HelperUtils mHelperUtils;

    /**
     * Drawable ids that the theme background is picked from. Preferences store an index into this
     * list, not the id. As the constructor builds it, the list holds one entry, so each random
     * pick is index 0.
     */
    public List<Integer> bgs = new ArrayList<>();

    private HelperUtils() {
        bgs.add(R.drawable.bg_repeat);
    }

    public static HelperUtils getInstance() {
        if (null == mHelperUtils) {
            mHelperUtils = new HelperUtils();
        }
        return mHelperUtils;
    }

    /**
     * Reports one ad event to three analytics services under the same event name, on_ad_trigger,
     * with the action string and unit id. Only a CLICKED action also records the per-day click
     * flag that todayAdClicked reads.
     */
    public void statAd(Context context, AdAction action, String unitId) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("action", action.name);
        params.putString("unit_id", unitId);

        analytics.logEvent("on_ad_trigger", params);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", action.name);
        hashMap.put("unit_id", unitId);

        MobclickAgent.onEvent(context, "on_ad_trigger", hashMap);

        StatService.onEvent(context, "on_ad_trigger", "广告统计", 1, hashMap);

        if (action == AdAction.CLICKED) {
            // 记录当天该广告已被点击
            notifyAdClicked(context, unitId);
        }
    }


    /**
     * Sets a boolean flag whose key joins today's local date and the unit id, with the date first
     * because of the positional format arguments: unit u1 gives <yyyy-MM-dd>_AD_u1_CLICKED. The
     * date uses the device's default time zone, so the flag no longer matches after local
     * midnight.
     */
    private void notifyAdClicked(Context context, String unitId) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String key = String.format("%2$s_AD_%1$s_CLICKED", unitId, format.format(new Date()));
        Logger.d(TAG, key);
        editor.putBoolean(key, true);
        editor.apply();
    }

    /**
     * Must build the key exactly as notifyAdClicked does. Any change to the pattern or date format
     * on one side makes this return false for clicks already stored. Returns false when no flag
     * exists for today.
     */
    public boolean todayAdClicked(Context context, String unitId) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String key = String.format("%2$s_AD_%1$s_CLICKED", unitId, format.format(new Date()));
        return sPreferences.getBoolean(key, false);
    }


    /**
     * Restores the saved background, or picks a random one when the saved index is past the end of
     * bgs. It then writes the index back synchronously with commit, applies the background to the
     * view and returns the drawable id rather than the index.
     */
    public int initTheme(Context context, View layout) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // 获取图片背景,如果没有,随机指定一个
        int bgIndex = sPreferences.getInt("default_bg_index", 0);
        // Covers a stored index beyond the list, for example 3 when bgs holds one entry. With
        // nothing stored, the default 0 is kept.
        if (bgIndex >= bgs.size()) {
            Random random = new Random();
            bgIndex = random.nextInt(bgs.size());
        }

        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("default_bg_index", bgIndex);
        editor.commit();

        layout.setBackgroundResource(bgs.get(bgIndex));
        return bgs.get(bgIndex);
    }

    /**
     * Always draws a new random index, which may equal the current one. It saves the index with
     * apply before setting the view background, and returns the drawable id.
     */
    public int changeThemeBg(Context context, View layout) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);


        Random random = new Random();
        int bgIndex = random.nextInt(bgs.size());

        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("default_bg_index", bgIndex);
        editor.apply();

        layout.setBackgroundResource(bgs.get(bgIndex));
        return bgs.get(bgIndex);
    }

    /**
     * Returns the raw stored index; def comes back only when nothing has been saved.
     */
    public int getThemeBgIndex(Context context, int def) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sPreferences.getInt("default_bg_index", def);
    }


    public void saveThemeBgIndex(Context context, int index) {
        SharedPreferences sPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // An out-of-range index, negative or past the end of bgs, is stored as 0 rather than
        // rejected.
        editor.putInt("default_bg_index", index < 0 || index >= bgs.size() ? 0 : index);
        editor.apply();
    }


    /**
     * These typed wrappers use the same file as the internal keys here, such as default_bg_index
     * and window_height, so caller keys must not clash with those names.
     */
    public boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public int getInt(Context context, String key, int def) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, def);
    }

    public void saveInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public String getString(Context context, String key, String def) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }


    /**
     * Reads a list that saveStringArray stored as JSON text. A missing key falls back to "[]" and
     * gives an empty array. Text that does not parse as a JSON array is logged and also gives an
     * empty array, so the result is never null.
     */
    public String[] getStringArray(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(key, "[]");

        String[] ls;

        try {
            JSONArray jsonArray = new JSONArray(json);
            ls = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                // getString coerces non-string elements to their string form instead of failing.
                ls[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ls = new String[0];
        }


        return ls;
    }

    /**
     * Stores the array as Gson JSON text so that getStringArray can parse it back with JSONArray.
     */
    public void saveStringArray(Context context, String key, String[] array) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(array));
        editor.apply();
    }


    /**
     * Reads the display size and stores it under window_width and window_height with a blocking
     * commit. It also publishes the size as a WIDTHxHEIGHT string, e.g. 1080x1920, in
     * ApiCenter.headerScrrenPixel, and returns the same string.
     */
    public String getScreenPixel(Activity context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("window_width", outMetrics.widthPixels);
        editor.putInt("window_height", outMetrics.heightPixels);
        Logger.i(TAG, "onCreate :: width = " + outMetrics.widthPixels + ", height = " + outMetrics.heightPixels);
        editor.commit();

        String size = outMetrics.widthPixels + "x" + outMetrics.heightPixels;

        //添加网络首部
        ApiCenter.headerScrrenPixel = size;

        return size;
    }

    /**
     * Measures only while status_bar_height or window_height is still 0, so it does nothing once
     * both are stored. The new Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one, normally the main thread.
     */
    public void initStatusBarHeight(final Activity activity) {
        int statusBarHeight = getInstance().getInt(activity, "status_bar_height", 0);
        int windowHeight = getInstance().getInt(activity, "window_height", 0);
        if (statusBarHeight == 0 || windowHeight == 0) {
            // The 1200 ms delay lets the decor view be laid out before its visible frame is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Rect frame = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    // The top edge of the visible frame is taken as the status bar height. If it
                    // is 0, the check above stays true, so a later call measures again.
                    getInstance().saveInt(activity, "status_bar_height", frame.top);

                    // Only positive sizes replace the values getScreenPixel stored, so an empty
                    // frame keeps the earlier ones.
                    if (frame.width() > 0) {
                        getInstance().saveInt(activity, "window_width", frame.width());
                    }


                    if (frame.height() > 0) {
                        getInstance().saveInt(activity, "window_height", frame.height());
                    }

                }
            }, 1200);
        }
    }

    public int getStatusBarHeight(Activity activity) {
        return getInstance().getInt(activity, "status_bar_height", 0);
    }


    // 通过名字获取资源
    public int getDrawableIdByName(Context context, String name) {
        // Scans the generated R.drawable fields for one whose name matches exactly. Returns -1
        // when nothing matches or reading the field fails. The fields are static, so the instance
        // passed to getInt does not affect the value read.
        R.drawable drawable = new R.drawable();
        int _id = -1;
        Field fields[] = R.drawable.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                try {
                    _id = field.getInt(drawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return _id;
    }


	// 通过名字获取资源
	public int getMipmapIdByName(Context context, String name) {
		R.drawable drawable = new R.drawable();
		int _id = -1;
		// Uses the same exact-name scan as getDrawableIdByName, but over R.mipmap fields; -1 means
		// not found.
		Field fields[] = R.mipmap.class.getDeclaredFields();
		for (Field field : fields) {
			if (field.getName().equals(name)) {
				try {
					_id = field.getInt(drawable);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		return _id;
    }


    // 通过ID判断资源是否存在
    public boolean drawableExistById(Context context, int _id) {
        // Compares the value of each R.drawable field with _id. An _id of -1, the miss value of
        // the name lookups, never counts as found.
        R.drawable drawable = new R.drawable();
        boolean exist = false;
        Field fields[] = R.drawable.class.getDeclaredFields();
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];
            try {
                int _tmpId = field.getInt(drawable);
                if (_id != -1 && _tmpId == _id) {
                    exist = true;
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return exist;
    }


    // 通过名字获取资源
    public int getAnimIdByName(Context context, String name) {
        R.anim anim = new R.anim();
        int _id = -1;
        // Uses the same exact-name scan over R.anim fields and returns -1 when the name is absent.
        Field fields[] = R.anim.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                try {
                    _id = field.getInt(anim);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return _id;
    }


    /**
     * Each constant carries the lowercase string that statAd sends as the action parameter.
     */
    public enum AdAction {
        LOADED("loaded"),
        SHOWN("shown"),
        CLICKED("clicked");
        public String name;

        AdAction(String name) {
            this.name = name;
        }
    }

    /**
     * Serialises the Horoscope with Java object serialization, Base64-encodes the bytes and stores
     * the text under key with a blocking commit. A null context returns at once. An IOException,
     * such as one from an object graph that is not serializable, is swallowed and nothing is
     * stored.
     */
    public void saveHoroscope(Context context, Horoscope horoscope, String key) {
        if (context == null) return;
        SharedPreferences sPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(horoscope);

            SharedPreferences.Editor editor = sPref.edit();
            String myBase64 = new String(Base64.encode
                    (baos.toByteArray(), Base64.DEFAULT));

            editor.putString(key, myBase64);
            editor.commit();

            oos.close();
            baos.close();
        } catch (IOException e) {
        }
    }

    /**
     * Reverses saveHoroscope by decoding the Base64 text under key and deserialising it. A missing
     * key, corrupt text or an incompatible class all end in the catch, so callers get null and
     * must check for it.
     */
    public Horoscope getHoroscope(Context context, String key) {
        Horoscope horoscope = null;
        try {
            SharedPreferences sPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            String myBase64 = sPref.getString(key, "");
            byte[] myBytes = Base64.decode(myBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(myBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);

            horoscope = (Horoscope) ois.readObject();
            ois.close();
            bais.close();
        } catch (Exception e) {
            horoscope = null;
        }
        return horoscope;
    }
}
