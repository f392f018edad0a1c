package com.calrato.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string values in a named SharedPreferences file, private to the app.
 */
public class PreferenceHelper {

    private static SharedPreferences getSp(Context context, String fileName)
    {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void write(Context context, String fileName, String k, String v)
    {
        getSp(context, fileName).edit().putString(k, v).commit();
    }

    /**
     * defv is returned when the key is absent.
     */
    public static String readString(Context context, String fileName, String k, String defv)
    {
        return getSp(context, fileName).getString(k, defv);
    }

    public static void remove(Context context, String fileName, String k)
    {
        getSp(context, fileName).edit().remove(k).commit();
    }

    /**
     * Removes every key in the file.
     */
    public static void clean(Context context, String fileName)
    {
        getSp(context, fileName).edit().clear().commit();
    }
}
