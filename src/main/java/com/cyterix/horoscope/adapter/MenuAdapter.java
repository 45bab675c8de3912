/*
 * Feeds a string array to an AdapterView, one row per entry, each inflated from i_item_menu and
 * drawn as white text. getView reuses convertView and keeps an SS.IItemMenu in the view's tag, so
 * only new rows are inflated.
 */
package com.cyterix.horoscope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterix.horoscope.R;
import com.cyterix.horoscope.SS;

public class MenuAdapter extends BaseAdapter {

	String[] menus;
	Context context;

	public MenuAdapter(Context context, String[] menus) {
		this.menus = menus;
		this.context = context;
	}

	@Override
	public int getCount() {
		return menus.length;
	}

	@Override
	public Object getItem(int index) {
		return menus[index];
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SS.IItemMenu itemMenu;

		// A new row gets its SS.IItemMenu stored as its tag; a reused row reads it back from there
		// instead.
		if (convertView == null) {// init
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.i_item_menu, null);
			itemMenu = new SS.IItemMenu(convertView);
			convertView.setTag(itemMenu);
		} else {
			// 得到ViewHolder对象
			itemMenu = (SS.IItemMenu) convertView.getTag();
		}

		String item = this.menus[position];

		// The text is set to opaque white on every call, so reused rows also keep that color.
		itemMenu.mText.setTextColor(0xFFFFFFFF);
		itemMenu.mText.setText(item);
		return convertView;
	}

}
