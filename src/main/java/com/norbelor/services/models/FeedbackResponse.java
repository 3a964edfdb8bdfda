/*
 * Empty response type; Gson reads any JSON object into it and keeps nothing.
 */
package com.norbelor.services.models;

public class FeedbackResponse {
}
