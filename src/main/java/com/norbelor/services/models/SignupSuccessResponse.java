package com.norbelor.services.models;

/**
 * Keeps only the status of the signup-success reply: "success" when the server accepted the code.
 */
public class SignupSuccessResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
