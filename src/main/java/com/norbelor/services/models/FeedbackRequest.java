/*
 * Feedback body. Its key is userId in camel case, unlike the userid used by other requests.
 */
package com.norbelor.services.models;

public class FeedbackRequest {
    private String userId;
    private String comments;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
