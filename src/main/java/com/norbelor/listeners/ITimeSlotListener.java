package com.norbelor.listeners;

public interface ITimeSlotListener {
    /**
     * Same String-only signature as IPaymentTypeListener; the selected slot arrives as its text.
     */
    void onUpdate(String timeSlot);
}
