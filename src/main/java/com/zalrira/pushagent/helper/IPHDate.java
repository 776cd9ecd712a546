/*
 * Compares a date string with the current time by formatting now with the same pattern and
 * comparing both values as longs.
 */
package com.zalrira.pushagent.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IPHDate {
    private static final String TAG = "IPHDate";

    public static final int DATE_IS_OLD = -1;
    public static final int DATE_IS_NOW = 0;
    public static final int DATE_IS_NEW = 1;

    public static final String FORAMT_ss = "yyyyMMddHHmmss";
    public static final String FORAMT_mm = "yyyyMMddHHmm";
    public static final String FORAMT_HH = "yyyyMMddHH";
    public static final String FORAMT_dd = "yyyyMMdd";
    public static final String FORAMT_MM = "yyyyMM";
    public static final String FORAMT_yy = "yyyy";

    /**
     * in_date must follow the given pattern; for example, with FORAMT_HH a value one hour past
     * now's formatted value compares greater and yields DATE_IS_NEW.
     */
    public static int compare(String format, String in_date) {
        // A bad pattern or non-numeric input leaves this default, so a parse error reads as an old
        // date.
        int result = DATE_IS_OLD;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            long target = Long.parseLong(in_date);
            long now = Long.parseLong(sdf.format(new Date(System.currentTimeMillis())));
            if (target > now)
                result = DATE_IS_NEW;
            else if (target == now)
                result = DATE_IS_NOW;
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }

        return result;
    }
}
