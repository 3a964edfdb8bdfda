/*
 * Binds time-slot strings to radio-button rows so that only one row shows as checked. The chosen
 * slot's text and index go into static fields of TimeSlotsDialogList, and that dialog reads them
 * when it closes. If nothing has been chosen yet, the first slot becomes the selection the first
 * time a row is bound.
 */
package com.norbelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.norbelor.app.R;
import com.norbelor.dialogs.TimeSlotsDialogList;

import java.util.List;

public class TimeSlotsListAdapter extends BaseAdapter {

    private Context context;
    private List<String> timeSlots;

    /**
     * Button checked most recently, whether by binding or by a click; the next click unchecks it
     * so that a single row stays checked.
     */
    private RadioButton selectedType;
    public TimeSlotsListAdapter(List<String> timeslots, Context context) {
        this.timeSlots = timeslots;
        this.context = context;
    }

    @Override
    public int getCount() {
        return timeSlots.size();
    }

    @Override
    public Object getItem(int position) {
        return timeSlots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RadioButton radioButton;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.timeslot_row, null);
        }

        radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
        radioButton.setText(timeSlots.get(position));
        radioButton.setTag(position);
        // Cleared before the comparison below because a recycled row may still be checked from the
        // slot it showed before.
        radioButton.setChecked(false);

        // The first row bound with no selection makes slot 0 the default, so the dialog's Close
        // check always has text to send.
        if (TimeSlotsDialogList.selectedDeliverySlot == null)
        {
            TimeSlotsDialogList.selectedDeliverySlot = timeSlots.get(0);
        }
        // The match ignores case, so a stored "10:00 am - 11:00 am" still checks a row reading
        // "10:00 AM - 11:00 AM".
        if (TimeSlotsDialogList.selectedDeliverySlot.equalsIgnoreCase(timeSlots.get(position))) {
            radioButton.setChecked(true);
            selectedType = radioButton;
        }
        // A click unchecks the previous button, checks this one, and records both index and text
        // for the dialog.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedType != null)
                {
                    selectedType.setChecked (false);
                }
                radioButton.setChecked(true);
                selectedType = radioButton;
                TimeSlotsDialogList.selectedPosition = position;
                TimeSlotsDialogList.selectedDeliverySlot = timeSlots.get(position);

            }
        });

        return convertView;
    }


}
