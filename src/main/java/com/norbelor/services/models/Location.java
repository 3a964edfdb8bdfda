/*
 * Gson model of the lowest level of the address hierarchy: a location inside a pincode, with its
 * id and display name.
 */
package com.norbelor.services.models;

import com.norbelor.listeners.DTO;

public class Location implements DTO {
    private String locations_id;
    private String name;

    public String getLocations_id() {
        return locations_id;
    }

    public void setLocations_id(String locations_id) {
        this.locations_id = locations_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
