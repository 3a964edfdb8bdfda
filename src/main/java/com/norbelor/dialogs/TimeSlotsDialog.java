/*
 * Builds delivery ranges from the opening and closing times in master data and shows them in a
 * RecyclerView through TimeSlotsAdapter. CommonMethods.getAllSlots returns boundary times, and
 * adjacent boundaries are paired into ranges. Ranges already past are dropped, and the current
 * range is offered as a "Now (in 1 hr)" row. Close sends the chosen range to the listener, reading
 * the static selectedPosition that the adapter shares.
 */
package com.norbelor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norbelor.activities.HolaApp;
import com.norbelor.adapters.TimeSlotsAdapter;
import com.norbelor.app.R;
import com.norbelor.listeners.ITimeSlotListener;
import com.norbelor.utils.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSlotsDialog extends Dialog {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so the adapter shares it; each dialog starts again at -1, no slot chosen.
     */
    public static int selectedPosition = -1;
    private ITimeSlotListener listener;
    private List<String> timeSlots;
    /**
     * Real range behind the "Now" row, or null when the list has no such row.
     */
    private String now;

    public TimeSlotsDialog(Context context, ITimeSlotListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timeslots);

        findViewById(R.id.txt_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndClose();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        timeSlots = getSlots();
        selectedPosition = -1;
        recyclerView.setAdapter(new TimeSlotsAdapter(timeSlots, getContext()));

    }

    private List<String> getSlots() {
        String fromTime = HolaApp.masterData.getMasterdata().getFrom_time();
        String toTime = HolaApp.masterData.getMasterdata().getTo_time();

        // The twelve-hour format parses to a time of day on a fixed base date, so the current time
        // is formatted and parsed again below, putting both sides of the comparison on the same
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");

        System.out.println("LOG: timings are: " + fromTime + "  - " + toTime);

        List<String> allSlots = CommonMethods.getAllSlots(fromTime, toTime);
        Calendar calNow = Calendar.getInstance();
        String nowString = dateFormat.format(calNow.getTime());

        List<String> finalSlots = new ArrayList<>();
        // last slot boundary that has already passed, or -1
        int position = -1;
        // Scans boundaries from the last one down and stops at the first one earlier than now.
        // With 09:00 AM, 10:00 AM, 11:00 AM and 12:00 PM at 10:30 AM, position becomes 1.
        for (int i = allSlots.size() - 1; i >= 0; i--) {
            try {
                Calendar inTimeCalendar = Calendar.getInstance();
                inTimeCalendar.setTime(dateFormat.parse(allSlots.get(i)));
                calNow.setTime(dateFormat.parse(nowString));
                if (calNow.getTime().after(inTimeCalendar.getTime())) {
                    position = i;
                    break;
                }
            } catch (ParseException e) {
                // A boundary that fails to parse is skipped and the scan goes on.
                e.printStackTrace();
            }
        }

        // When no boundary has passed (before opening) or all have passed (after closing), every
        // range is listed, so four boundaries give three ranges.
        if (position == -1 || position == allSlots.size() - 1) {
            for (int i = 0; i < allSlots.size() - 1; i++) {
                finalSlots.add(allSlots.get(i) + " - " + allSlots.get(i + 1));
            }

        } else {
            // For position 1 above, the rows are "Now (in 1 hr)" and "11:00 AM - 12:00 PM", and
            // now holds "10:00 AM - 11:00 AM".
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
            // Row 0 is the "Now" label only when now is set, and in that case the real range is
            // sent instead of the label.
            if (now != null && selectedPosition == 0) {
                listener.onUpdate(now);
            } else {
                listener.onUpdate(timeSlots.get(selectedPosition));
            }
            dismiss();
        } else {
            // With nothing chosen the dialog stays open.
            CommonMethods.showToast(getContext(), "Please select time slot.");
        }
    }
}
