/*
 * Feeds a list widget one padded TextView per Citpincodes entry in the given list, showing the
 * city name. Each row's tag holds its Citpincodes object, so a selection handler can read the
 * whole entry back from the view.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.services.models.Citpincodes;

import java.util.ArrayList;

public class CitiesAdapter extends BaseAdapter {

    private ArrayList<Citpincodes> citiesList;

    Context context;
    public CitiesAdapter(ArrayList<Citpincodes> citiesList,Context context) {

        this.citiesList = citiesList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return citiesList.size();
    }

    @Override
    public Object getItem(int position) {
        return citiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Citpincodes citpincodes = citiesList.get(position);

        TextView textView = new TextView(context);
        textView.setText(citpincodes.getCityname());
        // Tagging the model lets a listener get the entry back without indexing the list again.
        textView.setTag(citpincodes);
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        return textView;
    }
}
