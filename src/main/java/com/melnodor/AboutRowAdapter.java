/*
 * Adapts an array of strings of the form "title:text" into two-label rows for a list; getView
 * reuses a recycled row or inflates about_detail_row, then splits the row string on ':' to fill
 * the title and text labels.
 */
package com.melnodor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnotix.R;

public class AboutRowAdapter extends BaseAdapter {
    String[] rows;
    Context context;
    /**
     * Static, so all instances share one inflater and each new adapter replaces it with one from
     * its own context.
     */
    private static LayoutInflater inflater = null;

    public AboutRowAdapter(Context mainActivity, String rows[]) {
        this.context = mainActivity;
        this.rows = rows;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.about_detail_row, null);

        TextView titleValue = vi.findViewById(R.id.titleValue);
        TextView textValue = vi.findViewById(R.id.textValue);

        // Every row needs at least one colon: "Phone:Call us" gives title "Phone" and text "Call
        // us", and anything after a second colon is not shown.
        String text[] = rows[position].split(":");

        titleValue.setText(text[0]);
        textValue.setText(text[1]);

        return vi;
    }
}
