/*
 * Feeds a list widget rows that pair an icon with a text, both taken from two parallel arrays
 * given at construction. getCount and getItem read only the text array, so the icon array must be
 * at least as long for every row to bind. getView reuses a recycled row when one is passed,
 * otherwise inflates about_options_row, then sets that row's icon and text for the position.
 */
package com.melnodor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotix.R;

public class AboutOptionRowAdapter extends BaseAdapter {
    String[] texts;
    /**
     * Drawable resource ids, read at the same index as texts.
     */
    int[] iconIds;
    Context context;
    private LayoutInflater inflater = null;
    
    public AboutOptionRowAdapter(Context mainActivity, int iconIds[], String texts[]) {
        this.context = mainActivity;
        this.texts = texts;
        this.iconIds = iconIds;

        // Each adapter keeps its own inflater, so none outlives the activity that made it.
        inflater = (LayoutInflater)mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return texts.length;
    }
    
    @Override
    public Object getItem(int position) {
        return texts[position];
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View vi = convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.about_options_row, null);
        
        ImageView icon = vi.findViewById(R.id.icon);
        TextView textValue = vi.findViewById(R.id.textValue);
        
        icon.setImageResource(iconIds[position]);
        textValue.setText(texts[position]);
        
        return vi;
    }
}
