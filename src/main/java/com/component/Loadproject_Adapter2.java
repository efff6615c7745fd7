/*
 * Shows label and value pairs from two parallel arrays in rows with 14sp text, reusing rows
 * through a holder stored in the view's tag. Since getItem returns only the position, getItemLabel
 * and getItemValue give callers the strings for a row.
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

public class Loadproject_Adapter2 extends BaseAdapter {
	private final Activity activity;
	private final String[] label;
	private final String[] value;
	private LayoutInflater inflater = null;

	/**
	 * Arguments come in value, label order, the reverse of the field declarations, so swapping
	 * them at a call site swaps the two columns.
	 */
	public Loadproject_Adapter2(Activity activity, String[] value, String[] label) {
		this.activity = activity;
		this.label = label;
		this.value = value;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class ViewHolder {
		public TextView txtlabel;
		public TextView txtvalue;
	}

	public int getCount() {
		// Count follows label, so value needs at least as many entries.
		return label.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.phasewire_att_list_row,
					null);
			holder = new ViewHolder();
			holder.txtlabel = convertView
					.findViewById(R.id.txtlabel);
			holder.txtvalue = convertView
					.findViewById(R.id.txtvalue);
			holder.txtlabel.setTextSize(14);
			holder.txtvalue.setTextSize(14);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtlabel.setText(label[position]);
		holder.txtvalue.setText(value[position]);
		return convertView;
	}

	/**
	 * Callers use these because getItem returns only the position.
	 */
	public String getItemLabel(int position) {
		return label[position];
	}
	public String getItemValue(int position) {
		return value[position];
	}

}
