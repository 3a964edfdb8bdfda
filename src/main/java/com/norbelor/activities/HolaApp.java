/*
 * Keeps the data that screens pass to one another in static fields, and builds one shared Volley
 * ImageLoader on demand. The statics last as long as the process and nothing here clears them. A
 * screen that reads masterData or request therefore relies on an earlier screen having set it; the
 * tests null them before each case.
 */
package com.norbelor.activities;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.norbelor.services.MySingleton;
import com.norbelor.services.models.MasterDataResponse;
import com.norbelor.services.models.OrderRequest;
import com.norbelor.services.models.TimeSlots;

/**
 * Holds the state that the screens share.
 */
public class HolaApp extends Application {

    public static MasterDataResponse masterData;
    public static TimeSlots timeSlots;
    /**
     * The order being built; OrdersFragment fills it and PaymentTypesActivity sends it.
     */
    public static OrderRequest request;
    /**
     * Customer id and OTP returned by sign-up, until the OTP is confirmed.
     */
    public static String userId;
    public static String otp;
    public static boolean isFirstTime;
    public static boolean isFavHomeScreen;
    public static int categoryPosition;

    private static HolaApp instance;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs this before any activity, so getInstance returns null only before the app
        // has started.
        instance = this;
    }

    public static synchronized HolaApp getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Built on the first call and reused, queuing its image requests on the shared MySingleton
        // queue.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(MySingleton.getInstance(this).getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts each entry as 1 by default, so up to 20 bitmaps stay cached and
                // the least recently used is evicted first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
