package com.norbelor.services.models;

/**
 * Has no fields, so no data from the signup-success reply is kept.
 */
public class SignupSuccessResponse {
}
