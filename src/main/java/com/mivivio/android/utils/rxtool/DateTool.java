/*
 * Turns a count of seconds, given as a decimal string, into display text. It scales the value to
 * milliseconds and formats it with SimpleDateFormat in the device's default time zone and locale.
 * Each string method falls back to "--" when the text is not a number or the value is not
 * positive. Each one builds its own formatter on every call.
 */
package com.mivivio.android.utils.rxtool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DateTool
 */
public class DateTool {

    // 日期格式yyyy-MM-dd HH:mm:ss
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    /**
     * The output depends entirely on fmt's own pattern, time zone and locale.
     */
    public static String formatMillis(long millis, SimpleDateFormat fmt) {
        return fmt.format(new Date(millis));
    }

    public static String formatDate(String mills) {
        String time = "--";
        try {
            // Input is in seconds, so "1700" becomes 1,700,000 ms. Null or non-numeric text makes
            // parseLong throw NumberFormatException, which leaves time at "--".
            long v = Long.parseLong(mills) * 1000;
            // Zero and negative inputs such as "0" or "-5" give "--" rather than a date on or
            // before the epoch.
            time = v > 0 ? formatMillis(v, new SimpleDateFormat("yyyy-MM-dd")) : "--";
        }catch (NumberFormatException e){

        }
        return time;
    }

    public static String formatDateTime(String mills) {
        String time = "--";
        try {
            long v = Long.parseLong(mills) * 1000;
            // Same parsing and fallbacks as formatDate, with the time of day added.
            time = v > 0 ? formatMillis(v, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")) : "--";
        }catch (NumberFormatException e){

        }
        return time;
    }

    public static String formatTimestamp(String mills) {
        String time = "--";
        try {
            long v = Long.parseLong(mills) * 1000;
            time = v > 0 ? formatMillis(v, new SimpleDateFormat("")) : "--";
        }catch (NumberFormatException e){
        }
        return time;
    }

    public static String formatDefault(String mills) {
        String time = "--";
        try {
            long v = Long.parseLong(mills) * 1000;
            time = v > 0 ? formatMillis(v, new SimpleDateFormat("")) : "--";
        }catch (NumberFormatException e){

        }
        return time;
    }

}
