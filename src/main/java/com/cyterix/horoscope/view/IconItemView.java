package com.cyterix.horoscope.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.databinding.ItemIconItemBinding;

/**
 * A settings-style row (item_icon_item): icon, name, a description on the right and an arrow.
 * The icon and name come from the layout attributes app:icon and app:name.
 */
public class IconItemView extends FrameLayout {

    public final ItemIconItemBinding layout;

    public IconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = ItemIconItemBinding.inflate(LayoutInflater.from(context), this, false);
        addView(layout.getRoot());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconItemView);
        layout.imgIcon.setImageDrawable(a.getDrawable(R.styleable.IconItemView_icon));
        layout.txtName.setText(a.getString(R.styleable.IconItemView_name));
        a.recycle();
    }
}
