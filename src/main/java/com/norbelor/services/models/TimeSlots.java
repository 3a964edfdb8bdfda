/*
 * Slot strings for one date, shared through HolaApp.timeSlots.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class TimeSlots {
    private String date;
    private ArrayList<String> time_slots;

    public String getDate() {
        return date;
    }

    public ArrayList<String> getTime_slots() {
        return time_slots;
    }
}
