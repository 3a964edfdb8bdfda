package com.norbelor.services.models;

import java.util.ArrayList;

public class TimeSlots {
    private String date;
    private ArrayList<String> time_slots;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getTime_slots() {
        return time_slots;
    }

    public void setTime_slots(ArrayList<String> time_slots) {
        this.time_slots = time_slots;
    }
}
