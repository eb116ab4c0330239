/*
 * Converts between dates and text. It formats the current time as a 14-digit string, formats epoch
 * milliseconds with a given pattern, and parses FORMATSTR text back to epoch milliseconds. Each
 * call creates its own SimpleDateFormat using the default locale and time zone.
 */
package com.calrelin.merchants.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期
 */
public class DataUtil {

    public static final String FORMATSTR =  "yyyy-MM-dd HH:mm:ss";
    public static final String FORMATSTR2 =  "yyyy-MM-dd";

    public static String getSysTime() {
        String str = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        str = df.format(new Date());
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static String timeStamp2Date(String timestamp, String format) {
        // The literal text "null" is treated the same as a missing value.
        if (timestamp == null || timestamp.isEmpty() || timestamp.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = FORMATSTR;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp must be epoch milliseconds in decimal. Long.valueOf throws
        // NumberFormatException for any other text.
        return sdf.format(new Date(Long.valueOf(timestamp)));
    }

    public static long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(FORMATSTR);
        long ts = 0;
        try {
            // A parse error or a null s is caught, leaving ts at 0.
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime();
        } catch (Exception e) {
        }
        return ts;
    }
}
