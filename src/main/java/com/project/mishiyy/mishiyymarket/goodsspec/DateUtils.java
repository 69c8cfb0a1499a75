/*
 * Formats epoch milliseconds into fixed date and time patterns, and parses text back into
 * milliseconds. Each method builds its own SimpleDateFormat, so no formatter is shared between
 * threads. All of them use the device's default time zone.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 格式化日期
     */
    public static String formatHm(long millis) {
        // A new formatter per call is needed because SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);

        // The long is boxed to a Number, which DateFormat.format treats as epoch milliseconds.
        return sdf.format(millis);
    }

    /**
     * 格式化日期
     */
    public static String formatHms(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

        return sdf.format(millis);
    }

    /**
     * 格式化日期
     */
    public static String formatYmdHm(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        return sdf.format(millis);
    }

    /**
     * 格式化日期
     */
    public static String formatYmd(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        return sdf.format(millis);
    }

    /**
     * 解析日期，失败时返回0
     */
    public static long parseToMillis(String time, String template) {
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.CHINA);

        // Stays 0 when parsing fails, which cannot be told apart from a real time at the epoch.
        long millis = 0L;
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Going through Calendar gives the same value as date.getTime().
            millis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * 获取年
     */
    public static int getYear(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.CHINA);

        return Integer.parseInt(sdf.format(millis));
    }

    /**
     * 获取月
     */
    public static int getMonth(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.CHINA);

        // "MM" gives two digits, for example "03", which parseInt turns into 3.
        return Integer.parseInt(sdf.format(millis));
    }
}
