/*
 * Formats and parses dates with patterns given by the caller. formatTime first truncates a
 * timestamp to the pattern's precision by formatting and re-parsing it, then formats the result.
 */
package cn.garlezo.util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    
    public static CharSequence formatNow(String format) {
        return DateFormat.format(format, System.currentTimeMillis());
    }
    
    public static String formatTime(long timeInMillis, String format) {
        // Zero is taken to mean the current time.
        if (timeInMillis == 0) {
            timeInMillis = System.currentTimeMillis();
        }
        Date normalize = normalize(timeInMillis, format);
        return format(normalize, format);
    }
    
    public static String format(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }
    
    public static Date parse(String dateStr, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            return df.parse(dateStr);
        } catch (ParseException e) {
            // An unparseable string gives the current time instead of an exception, so normalize
            // and formatTime always get a Date.
            return new Date();
        }
    }
    
    /**
     * Drops any detail the pattern leaves out: with "yyyy-MM-dd", a time of 15:30 comes back as
     * midnight of that day in the default time zone.
     */
    public static Date normalize(long timeInMillis, String dateFormat) {
        Date date = new Date(timeInMillis);
        String s = format(date, dateFormat);
        return parse(s, dateFormat);
    }
}
