/*
 * Formats the current moment with the caller's pattern, in the device's default locale and time
 * zone. getSysTime is the same call under another name.
 */
package com.norbelor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Dates {

    public static String getSysDate(String pattern) {
        // A new formatter is made for each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getSysTime(String pattern) {
        return getSysDate(pattern);
    }
}
