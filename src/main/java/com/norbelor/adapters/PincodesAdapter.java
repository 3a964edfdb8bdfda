/*
 * Shows each Pincodes entry of the given list as a padded TextView with its name. The entry is
 * kept as the view's tag, so a selection can be read back as the model rather than as text.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.services.models.Pincodes;

import java.util.ArrayList;

public class PincodesAdapter extends BaseAdapter {

    private ArrayList<Pincodes> pincodesList;

    Context context;
    public PincodesAdapter(ArrayList<Pincodes> pincodesList, Context context) {

        this.pincodesList = pincodesList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return pincodesList.size();
    }

    @Override
    public Object getItem(int position) {
        return pincodesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // position comes from the widget and lies between 0 and getCount() minus one.
        Pincodes pincodes = pincodesList.get(position);

        TextView textView = new TextView(context);
        textView.setText(pincodes.getName());
        textView.setTag(pincodes);
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        return textView;
    }

}
