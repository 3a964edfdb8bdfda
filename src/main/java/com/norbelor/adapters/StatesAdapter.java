/*
 * Lists Statecitypincodes entries as padded TextView rows showing each name. The entry is stored
 * as the view's tag, so whoever handles a selection gets the full object.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.services.models.Statecitypincodes;

import java.util.ArrayList;

public class StatesAdapter extends BaseAdapter {

    /**
     * Held by reference and read live by getCount and getView, so it should change only just
     * before the widget is told to refresh.
     */
    private ArrayList<Statecitypincodes> statesList;

    Context context;
    public StatesAdapter(ArrayList<Statecitypincodes> statesList, Context context) {

        this.statesList = statesList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return statesList.size();
    }

    @Override
    public Object getItem(int position) {
        return statesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Statecitypincodes statecitypincodes = statesList.get(position);

        TextView textView = new TextView(context);
        textView.setText(statecitypincodes.getName());
        textView.setTag(statecitypincodes);
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        return textView;
    }
}
