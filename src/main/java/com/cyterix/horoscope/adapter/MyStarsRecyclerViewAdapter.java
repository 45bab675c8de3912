/*
 * Fills the sign grid in StarsFragment, one item_star cell per entry of names. onBindViewHolder
 * sets the icon from the position and the name from names. It then attaches a click listener that
 * starts HoroscopeActivity with that sign's name and date as extras. ViewHolder looks up the icon
 * and name views once per inflated cell.
 */
package com.cyterix.horoscope.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.activity.HoroscopeActivity;
import com.cyterix.horoscope.fragment.StarsFragment.OnListFragmentInteractionListener;
import com.cyterix.horoscope.utils.HelperUtils;

/**
 * The sign grid of StarsFragment: one item_star cell per sign with its icon (star_0 to star_11,
 * by position) and name. A tap opens the sign's fortune in activity.HoroscopeActivity. names and
 * dates are parallel arrays.
 */
public class MyStarsRecyclerViewAdapter extends RecyclerView.Adapter<MyStarsRecyclerViewAdapter.ViewHolder> {

    private final String[] names;
    /**
     * Read at the same index as names, so it must be at least as long; getItemCount counts names
     * only.
     */
    private final String[] dates;
    /** The host's callback, passed on by StarsFragment; may be null. */
    private final OnListFragmentInteractionListener mListener;

    public MyStarsRecyclerViewAdapter(String[] names, String[] dates, OnListFragmentInteractionListener listener) {
        this.names = names;
        this.dates = dates;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_star, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String name = names[position];
        final String date = dates[position];
        Context context = holder.mView.getContext();
        // The icon is found by the resource name built from the position. For example, position 3
        // looks up star_3, so the order of names has to match the order of those drawables.
        holder.mImgIcon.setImageResource(HelperUtils.getInstance().getDrawableIdByName(context, "star_" + position));
        holder.mTxtName.setText(name);
        // name and date are captured per bind, so a recycled cell opens the sign it currently
        // shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, HoroscopeActivity.class);
                // HoroscopeActivity receives the sign through these two extras.
                intent.putExtra("STAR_NAME", name);
                intent.putExtra("STAR_DATE", date);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Looks up img_icon and txt_name once, so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImgIcon;
        public final TextView mTxtName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImgIcon = (ImageView) view.findViewById(R.id.img_icon);
            mTxtName = (TextView) view.findViewById(R.id.txt_name);
        }
    }
}
