/*
 * Adapts a list of CityPincodePojo to a spinner. Count and item come straight from the list, and
 * the id is simply the position.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.services.models.CityPincodePojo;

import java.util.ArrayList;

/**
 * BaseAdapter for the sign-up spinners. Each row is a new TextView showing the name and tagged
 * with the id, which the selection handlers read back.
 */
public class CityPincodesAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every call. It must not be null, since getCount calls size on
     * it.
     */
    private ArrayList<CityPincodePojo> list;

    Context context;
    public CityPincodesAdapter(ArrayList<CityPincodePojo> list, Context context) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityPincodePojo pojo = list.get(position);

        // convertView is ignored, so every call makes a fresh TextView instead of reusing one.
        TextView textView = new TextView(context);
        textView.setText(pojo.getName());
        textView.setTag(pojo.getId());
        // Padding is in raw pixels, not density-independent units, so rows look thinner on dense
        // screens.
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        return textView;
    }
}
