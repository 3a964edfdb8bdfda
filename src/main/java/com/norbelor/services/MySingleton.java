/*
 * Lazily creates the single holder of a Volley RequestQueue. getInstance is synchronized, so
 * concurrent first calls still build only one.
 */
package com.norbelor.services;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class MySingleton {

    private static MySingleton instance;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        // The application context is used so the queue does not keep the first caller's activity
        // alive. Contexts passed on later calls are ignored.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null)
            instance = new MySingleton(context);
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
