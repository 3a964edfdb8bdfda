/*
 * Turns a list of DTO items into padded TextView rows for a dropdown. The which code passed at
 * construction decides how each item is read; only code 4 is handled, where items are cast to
 * Location and show their name with the object as the tag.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelor.listeners.DTO;
import com.norbelor.services.models.Location;

import java.util.List;

public class DropdownAdapter extends BaseAdapter {

    private List<DTO> list;

    int which;

    Context context;
    public DropdownAdapter(List<DTO> list,Context context,int which) {

        this.list = list;
        this.context=context;
        this.which=which;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView = new TextView(context);
        textView.setPadding(10, 20, 10, 20);		//left,top,right,buttom

        // For any other which value the row stays an empty padded TextView. With code 4, a DTO
        // that is not a Location throws ClassCastException.
        if(which==4){
            Location location = (Location) list.get(position);
            textView.setText(location.getName());
            textView.setTag(location);
        }


        return textView;

    }
}
