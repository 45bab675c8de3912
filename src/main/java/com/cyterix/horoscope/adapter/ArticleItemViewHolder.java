/*
 * Row holder for ArticleItemViewAdapter that keeps the row's ItemArticlesBinding, through which
 * the adapter reaches every layout, text and image.
 */
package com.cyterix.horoscope.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.ItemArticlesBinding;

public class ArticleItemViewHolder extends RecyclerView.ViewHolder {
	public final ItemArticlesBinding binding;

	public ArticleItemViewHolder(View v, ItemArticlesBinding binding) {
		super(v);
		this.binding = binding;
	}
}
