/*
 * Supplies an adapter-backed list with one row per license string, showing each string in the
 * titleValue view of license_row. A row's position doubles as its id, and a recycled row view is
 * reused instead of being inflated again.
 */
package com.melnodor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnotix.R;

public class LicenseRowAdapter extends BaseAdapter {
	Context context;

	String[] licenses;

	/**
	 * Static, so each new adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;

	public LicenseRowAdapter(Context context, String[] licenses) {
		this.context = context;
		this.licenses = licenses;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return licenses.length;
	}

	@Override
	public Object getItem(int position) {
		return licenses[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null)
			vi = inflater.inflate(R.layout.license_row, null);

		TextView licenseTextValue = vi.findViewById(R.id.titleValue);
		licenseTextValue.setText(licenses[position]);

		return vi;
	}


}
