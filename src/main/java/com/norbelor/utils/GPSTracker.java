/*
 * Reads a position once, in the constructor, and never asks for updates, so the values are only as
 * fresh as the device's last fix.
 */
package com.norbelor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known position from any enabled provider; 0 for both when none is known.
 */
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are tried, in the order the manager lists them, and the first
            // non-null fix wins.
            for (String provider : locationManager.getProviders(true)) {
                location = locationManager.getLastKnownLocation(provider);
                if (location != null)
                    break;
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws. The exception is only printed and the
            // position stays unknown, so both getters return 0.
            e.printStackTrace();
        }
    }

    public double getLat() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLon() {
        return location != null ? location.getLongitude() : 0;
    }
}
