/*
 * Binds two parallel string arrays, project names and dates, into list rows, reusing each inflated
 * row through a holder kept in the view's tag. A static flag on PhaseWireAttributesFragment
 * decides, when a row is first inflated, whether it gets the compact layout with smaller text and
 * no more button.
 */
package com.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarevex.PhaseWireAttributesFragment;
import com.selnotix.R;

public class Loadproject_Adapter extends BaseAdapter {
	private final Activity activity;
	private final String[] name;
	private final String[] date;
	private LayoutInflater inflater = null;
	/**
	 * Set on every getView call, so it holds the last row bound, which follows the list's scroll
	 * order, not the last row of the data.
	 */
	int lastPosition;

	public Loadproject_Adapter(Activity activity, String[] name, String[] date) {
		this.activity = activity;
		this.name = name;
		this.date = date;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class ViewHolder {
		public TextView txtname, txtdate;
		Button moreButton;
	}

	public int getCount() {
		// Only name sets the count, so date needs at least as many entries or binding throws
		// ArrayIndexOutOfBoundsException.
		return name.length;
	}

	public Object getItem(int position) {
		// Returns the position itself, not the project; callers read the arrays by index.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		lastPosition = position;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.project_list_row, null);
			holder = new ViewHolder();
			holder.txtname = convertView
					.findViewById(R.id.txtproj_name);
			holder.moreButton = convertView
					.findViewById(R.id.btn_more);
			holder.txtdate = convertView
					.findViewById(R.id.txtproj_date);
			// Read only when a row is inflated, so recycled rows keep the layout they were built
			// with even if the flag changes later; widths are pixels, text size is sp.
			if (PhaseWireAttributesFragment.isPhaseWireAttribute) {
				holder.txtname.setTextSize(14);
				holder.txtdate.setTextSize(14);
				RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) holder.txtdate
						.getLayoutParams();
				rparams.width = 80;
				holder.txtdate.setLayoutParams(rparams);
				rparams = (RelativeLayout.LayoutParams) holder.txtname
						.getLayoutParams();
				rparams.width = 250;
				holder.txtname.setLayoutParams(rparams);
				holder.moreButton.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtname.setText(name[position]);
		holder.txtdate.setText(date[position]);
		return convertView;
	}

}
