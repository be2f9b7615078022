package com.lanmerix.bluetoothmeasure.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Stamps are epoch seconds; the default pattern is "yyyy-MM-dd HH:mm:ss". Day
 * arithmetic reads only the first eight digits of a date, so "20240105", "2024-01-05" and
 * "2024-01-05 08:30:00" are the same day.
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * Whole days from start to end, negative when end is earlier; 0 if either cannot be read.
     */
    public static int betweenDays(String start, String end) {
        try {
            return (int) ((day(end).getTime() - day(start).getTime()) / DAY_MS);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * date ("yyyy-MM-dd") moved by days, as "yyyy-MM-dd"; the date itself if it cannot be read.
     */
    public static String plusDay(int days, String date) {
        try {
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
            return out.format(new Date(day(date).getTime() + days * DAY_MS));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String getNowDate() {
        return getNowDate(DEFAULT_PATTERN);
    }

    public static String getNowDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String dateToStamp(String date) {
        return dateToStamp(DEFAULT_PATTERN, date);
    }

    /**
     * Epoch seconds of date read with pattern, as a string; "0" if it cannot be read.
     */
    public static String dateToStamp(String pattern, String date) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static String stampToDate(long seconds) {
        return stampToDate(DEFAULT_PATTERN, seconds);
    }

    public static String stampToDate(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Midnight UTC of the day named by the first eight digits of date, so day differences are exact.
     */
    private static Date day(String date) throws ParseException {
        String digits = date.replaceAll("\\D", "");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format.parse(digits.length() > 8 ? digits.substring(0, 8) : digits);
    }
}
