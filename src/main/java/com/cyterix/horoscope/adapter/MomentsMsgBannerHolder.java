/*
 * Holds the data binding of the unread-message banner row so the adapter can update its views on
 * bind without looking them up again.
 */
package com.cyterix.horoscope.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyterix.horoscope.databinding.MomentsMsgsBannerBinding;

public class MomentsMsgBannerHolder extends RecyclerView.ViewHolder {

    public final MomentsMsgsBannerBinding binding;

    public MomentsMsgBannerHolder(View itemView, MomentsMsgsBannerBinding binding) {
        super(itemView);
        this.binding = binding;
    }
}
