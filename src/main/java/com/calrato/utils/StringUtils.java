package com.calrato.utils;

public class StringUtils {
    /**
     * Parses str as a decimal int; null or text that is not a number gives defValue.
     */
    public static int toInt(String str, int defValue)
    {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
