/*
 * Static helpers shared by the screens: starting activities and the dialer, toasts, and one
 * app-wide progress dialog. They also cover a private preferences file holding the user id, cached
 * master data and the offer date, plus screen-sized bitmaps, rounding to multiples and hourly time
 * slots. The progress dialog lives in a static field, so showProgressDialog and stopProgressDialog
 * pair up across screens and at most one dialog is open at a time.
 */
package com.norbelor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonMethods {

    private static final String PREFS = "app_prefs";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_MASTER = "masterData";
    private static final String KEY_OFFER_DATE = "offerShownDate";
    /**
     * The one open dialog, or null. It keeps a reference to the context it was made with until it
     * is stopped.
     */
    private static ProgressDialog progressDialog;

    public static void startIntent(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context, String message) {
        // Closing any earlier dialog first keeps at most one open, so an overwritten reference
        // cannot leave a dialog stuck on screen.
        stopProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The user cannot dismiss it, so a later stopProgressDialog is the only way it closes.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Cleared even when the dialog was not showing, so a second stop does nothing.
        progressDialog = null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        // Returns an empty string, not null, when no user has been saved.
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static void saveUserId(String userId, Context context) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the new value.
        prefs(context).edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String getMaster(Context context) {
        // Returns null when nothing is cached, unlike getUserId.
        return prefs(context).getString(KEY_MASTER, null);
    }

    public static void saveMasterData(String master, Context context) {
        prefs(context).edit().putString(KEY_MASTER, master).apply();
    }

    /**
     * The date the offer pop-up was last shown; "" before it ever was.
     */
    public static String getSharedPref(Context context) {
        return prefs(context).getString(KEY_OFFER_DATE, "");
    }

    public static void saveSharedPref(String date, Context context) {
        prefs(context).edit().putString(KEY_OFFER_DATE, date).apply();
    }

    public static void makePhoneCall(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * The drawable scaled to the screen's size.
     */
    public static Drawable resizeBitmap(Context context, int drawableId) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // drawableId must name a bitmap resource; for other kinds decodeResource returns null and
        // the scaling below throws.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        // Width and height are matched to the screen separately, so the image is stretched to fill
        // it without keeping its aspect ratio.
        return new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, metrics.heightPixels, true));
    }

    /**
     * The next multiple of 10 strictly above number: 0 gives 10, 23 gives 30, 20 gives 30.
     */
    public static int getNearestTenthNumber(int number) {
        return getNearestNumber(number, 10);
    }

    /**
     * The next multiple of multiple strictly above number.
     */
    public static int getNearestNumber(int number, int multiple) {
        // Integer division drops the remainder before one is added: 47 with 25 gives (1 + 1) * 25
        // = 50. A multiple of 0 throws ArithmeticException.
        return (number / multiple + 1) * multiple;
    }

    /**
     * Hourly boundaries "hh:mm a" from fromTime to toTime, both included.
     */
    public static List<String> getAllSlots(String fromTime, String toTime) {
        List<String> slots = new ArrayList<>();
        // hh is the 12-hour clock and a is the AM or PM marker, read in the device's default
        // locale, so the input must match that form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        try {
            Calendar slot = Calendar.getInstance();
            // Both times parse onto the same base date, so an hour added past midnight moves to
            // the next day. For example, 10:00 PM to 01:00 AM gives no slots, because the end
            // parses earlier than the start.
            slot.setTime(dateFormat.parse(fromTime));
            Date end = dateFormat.parse(toTime);
            // The end is included, so 09:00 AM to 11:00 AM gives 09:00 AM, 10:00 AM and 11:00 AM.
            // A start after the end gives an empty list.
            while (!slot.getTime().after(end)) {
                slots.add(dateFormat.format(slot.getTime()));
                slot.add(Calendar.HOUR_OF_DAY, 1);
            }
        } catch (ParseException e) {
            // Both times are parsed before the loop, so an unparseable one is only printed and an
            // empty list is returned.
            e.printStackTrace();
        }
        return slots;
    }
}
