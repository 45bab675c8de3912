package com.cyterix.horoscope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.SS;
import com.cyterix.horoscope.utils.HelperUtils;

/**
 * The sign grid of StarsActivity: one i_item_stars cell per sign with its icon (star_0 to
 * star_11, by position), its name and its dates. names and dates are parallel arrays.
 */
public class StarsAdapter extends BaseAdapter {
    private final String[] names;
    private final String[] dates;
    private final Context context;

    public StarsAdapter(String[] names, String[] dates, Context context) {
        this.names = names;
        this.dates = dates;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    /**
     * The sign's name, which StarsActivity saves as the default star.
     */
    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SS.IItemStars holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.i_item_stars, parent, false);
            holder = new SS.IItemStars(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SS.IItemStars) convertView.getTag();
        }
        holder.mImgIcon.setImageResource(HelperUtils.getInstance().getDrawableIdByName(context, "star_" + position));
        holder.mText.setText(names[position] + "\n" + dates[position]);
        return convertView;
    }
}
