package com.cyterix.horoscope.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.ItemNewsBinding;

/**
 * Holds the binding of one moment row (item_news) of the moments feed.
 */
public class NewsItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemNewsBinding binding;

    public NewsItemViewHolder(View itemView, ItemNewsBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
