/*
 * Feeds a list view one row per string in items. It inflates main_menu_row only when no recycled
 * row is passed in, then sets that row's name label to the item. getItem and getItemName both
 * return the same string, and each item's id is its position.
 */
package com.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnotix.R;

/**
 * Lists the calculator names of a pull's menu, one row each.
 */
public class LoadMainMenu_Adapter extends BaseAdapter {
	/**
	 * Held as passed in, not copied; every getter indexes it directly, so a position outside
	 * 0..length-1 throws.
	 */
	private final String[] items;
	private LayoutInflater inflater = null;

	public LoadMainMenu_Adapter(Activity activity, String[] items) {
		this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with no parent, so it is built without the list's layout
			// parameters and is reused whenever the list recycles it.
			convertView = inflater.inflate(R.layout.main_menu_row, null);
		}
		TextView name = convertView.findViewById(R.id.txtmenu_name);
		name.setText(items[position]);
		return convertView;
	}

	public String getItemName(int position) {
		return items[position];
	}
}
