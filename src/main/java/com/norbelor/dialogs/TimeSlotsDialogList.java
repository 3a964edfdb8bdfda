/*
 * Lists the delivery slots held in HolaApp.timeSlots under their date, with one radio row each
 * through TimeSlotsListAdapter. The adapter writes the choice into the two static fields, and
 * Close passes the chosen slot text to the listener. The dialog cannot be cancelled, so Close is
 * its only way out. getSlots builds ranges from master-data times in the same way TimeSlotsDialog
 * does.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.activities.HolaApp;
import com.norbelor.adapters.TimeSlotsListAdapter;
import com.norbelor.app.R;
import com.norbelor.listeners.ITimeSlotListener;
import com.norbelor.utils.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSlotsDialogList extends Dialog {

    /**
     * Index written by the adapter on each click; Close requires it not to be -1. Neither static
     * is reset in onCreate, so both keep their values from one dialog to the next.
     */
    public static int selectedPosition;
    /**
     * Text of the chosen slot; the adapter sets it to the first slot when it is null.
     */
    public static String selectedDeliverySlot;
    private ITimeSlotListener listener;
    private List <String> timeSlots;
    private String now;
    private ListView timeslotsList;

    public TimeSlotsDialogList(Context context, ITimeSlotListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do nothing, so a slot must be confirmed through Close.
        setCancelable(false);
        setContentView(R.layout.dialog_timeslots_list);

        ((TextView) findViewById(R.id.txtDate)).setText(HolaApp.timeSlots.getDate());
        findViewById(R.id.txt_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndClose();
            }
        });
        timeslotsList = (ListView) findViewById(R.id.listView);
        timeSlots = HolaApp.timeSlots.getTime_slots();
        timeslotsList.setAdapter(new TimeSlotsListAdapter(timeSlots, this.getContext()));
    }

    private List<String> getSlots() {

        // Collects the timings, every boundary and the found position as a text summary that is
        // never returned.
        StringBuffer sb = new StringBuffer();
        String fromTime = HolaApp.masterData.getMasterdata().getFrom_time();
        String toTime = HolaApp.masterData.getMasterdata().getTo_time();

        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");

        System.out.println("LOG: timings are: " + fromTime + "  - " + toTime);

        List<String> allSlots = CommonMethods.getAllSlots(fromTime, toTime);
        Calendar calNow = Calendar.getInstance();
        String nowString = dateFormat.format(calNow.getTime());
        sb.append("Timings: " + fromTime + " - " + toTime);
        sb.append("\n");

        for (String str : allSlots) {
            sb.append(str);
            sb.append(", ");
        }

        List<String> finalSlots = new ArrayList<>();
        int position = -1;
        // Finds the latest boundary already passed, scanning backwards. Parse failures are printed
        // and skipped.
        for (int i = allSlots.size() - 1; i >= 0; i--) {
            try {
                Calendar inTimeCalendar = Calendar.getInstance();
                inTimeCalendar.setTime(dateFormat.parse(allSlots.get(i)));
                calNow.setTime(dateFormat.parse(nowString));

                if (calNow.getTime().after(inTimeCalendar.getTime())) {
                    //timings is expired
                    position = i;
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        sb.append("Position: " + position);

        // The whole day is listed when no boundary has passed or the last one has.
        if (position == -1 || position == allSlots.size() - 1) {
            for (int i = 0; i < allSlots.size() - 1; i++) {
                finalSlots.add(allSlots.get(i) + " - " + allSlots.get(i + 1));
            }

        } else {
            // The current range sits behind the "Now (in 1 hr)" row, followed by the later ranges.
            finalSlots.add("Now (in 1 hr)");
            now = allSlots.get(position) + " - " + allSlots.get(position + 1);
            for (int i = position + 1; i < allSlots.size() - 1; i++) {
                finalSlots.add(allSlots.get(i) + " - " + allSlots.get(i + 1));
            }
        }


        return finalSlots;

    }

    private void validateAndClose() {
        if (selectedPosition != -1) {
            // Sends the slot text, not its index, so the listener receives a string such as "10:00
            // AM - 11:00 AM".
            listener.onUpdate(selectedDeliverySlot);
            dismiss();
        } else {
            CommonMethods.showToast(getContext(), "Please select time slot.");
        }
    }
}
