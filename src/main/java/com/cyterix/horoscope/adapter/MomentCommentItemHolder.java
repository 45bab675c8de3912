/*
 * Row holder for MomentCommentItemAdapter; the adapter fills its public binding field after
 * construction.
 */
package com.cyterix.horoscope.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.ItemMomentCommentBinding;

public class MomentCommentItemHolder extends RecyclerView.ViewHolder {
	public  ItemMomentCommentBinding binding;
	public MomentCommentItemHolder(View v) {
		super(v);
	}
}
