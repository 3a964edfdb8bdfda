/*
 * Serves a String array of floor labels to a list widget as one padded TextView per entry, and
 * getItem returns the label itself.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FloorsAdapter extends BaseAdapter {

    /**
     * Kept by reference; its length fixes the row count, and each position indexes it directly.
     */
    private final String[] floorsList;

    Context context;
    public FloorsAdapter(Context context,String[] floorsList) {

        this.context=context;
        this.floorsList = floorsList;
        System.out.println("LOG: adapter called....");
    }

    @Override
    public int getCount() {
        return floorsList.length;
    }

    @Override
    public Object getItem(int position) {
        return floorsList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView = new TextView(context);
        textView.setText(floorsList[position]);
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        return textView;
    }
}
