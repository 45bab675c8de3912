/*
 * Wraps a list row view; the public binding field is not set by the constructor, so the creating
 * code must assign it before use.
 */
package com.allania.horoscope.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.ItemUserMomentsBinding;

public class UserMomentsItemHolder extends RecyclerView.ViewHolder {
  public ItemUserMomentsBinding binding;

  public UserMomentsItemHolder(View itemView) {
    super(itemView);
  }
}
