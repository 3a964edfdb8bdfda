/*
 * Fixed server and store settings read across the app. The base URL ends in a slash, which
 * Retrofit needs in order to join relative endpoint paths.
 */
package com.norbelor.utils;

public class Constants {
    /**
     * The one setting for the API server; the replacement server in stubs/ listens here.
     */
    public static final String BASE_URL = "http://localhost:8765/api/";
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.norbelor.app";
    public static final String APP_STORE_LINK = "https://apps.apple.com/app/com.norbelor.app";
}
