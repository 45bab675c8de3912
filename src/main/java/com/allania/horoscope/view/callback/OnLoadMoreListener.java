/*
 * Single-method callback for asking that more items be loaded.
 */
package com.allania.horoscope.view.callback;

public interface OnLoadMoreListener {
  void onLoadMore();
}
