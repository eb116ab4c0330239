/*
 * Date helpers built on the pattern constants inherited from DataUtil: format a Date with a
 * pattern, parse a string into a Calendar, shift a date by days and find a month's length.
 * getAppointDay chains the others: it parses with FORMATSTR2, adds days on the Calendar, then
 * formats back with the same pattern.
 */
package com.calrelin.merchants.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期：DataUtil 的格式之外，按格式取当前日期、字符串与 Calendar 互转、前后推算天数
 */
public class DateTimeUtil extends DataUtil {

    public static String getCurrentDate(String pattern) {
        return formatDateTime(new Date(), pattern);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return getCurrentDate(FORMATSTR2);
    }

    public static String formatDateTime(Date date, String pattern) {
        // A new SimpleDateFormat is made on every call, using the default locale, so no formatter
        // object is shared between calls.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 空串或无法解析时返回当前时间
     */
    public static Calendar StringToCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                // If parsing fails, the Calendar keeps its getInstance value, which is the current
                // time, and the exception is only printed.
                calendar.setTime(new SimpleDateFormat(pattern).parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * date（yyyy-MM-dd，空则为今天）前后 day 天，如 ("2021-03-01", -1) → "2021-02-28"
     */
    public static String getAppointDay(String date, int day) {
        Calendar calendar = StringToCalendar(date, FORMATSTR2);
        // add carries into the month and year, so 2021-12-31 plus 1 gives 2022-01-01.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return formatDateTime(calendar.getTime(), FORMATSTR2);
    }

    /**
     * month 为 1-12
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, and Calendar months are 0-based, so year 2024,
        // month 2 sets February 1 and getActualMaximum returns 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
