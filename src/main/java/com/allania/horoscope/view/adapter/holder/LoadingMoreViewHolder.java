/*
 * Keeps the generated binding of a loading-more list row next to its root view, so an adapter can
 * reach that row's views.
 */
package com.allania.horoscope.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.ViewLoadingMoreBinding;

public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
  public final ViewLoadingMoreBinding binding;

  public LoadingMoreViewHolder(View root, ViewLoadingMoreBinding binding) {
    super(root);
    this.binding = binding;
  }
}
