package com.calrato.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemTool {
    /**
     * The current time in the device's time zone, formatted with a SimpleDateFormat pattern,
     * e.g. "yyyy-MM-dd" gives "2016-08-05".
     */
    public static String getDataTime(String format)
    {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date());
    }
}
