/*
 * Wraps PreferenceHelper so callers store, fetch, delete and clear string pairs in the store named
 * by mINI through the shared App.context, with a default returned by reads. The versioned pair
 * appends the installed versionCode to each key, so a value written under one app version is not
 * found after the version changes.
 */
package com.calrato.utils;

import android.content.pm.PackageManager;

public class mIniOpt {
    private static String mINI = "mData.dat";
    public static void writestr(String key,String val)
    {
        PreferenceHelper.write(App.context,mINI,key,val);
    }
    public static String read(String key,String val)
    {
       return PreferenceHelper.readString(App.context,mINI,key,val);
    }

    public static void  remove(String key)
    {
        PreferenceHelper.remove(App.context,mINI,key);
    }

    public static void writewithversion(String key,String val)
    {
        try {
            // Key "guide" with versionCode 12 is stored as "guide12", and readwithversion must
            // build the same key to find it.
            writestr(key + App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0).versionCode,val);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, suffix "1" is used, which is the same fallback
            // readwithversion uses.
            writestr(key+"1",val);
        }
    }
        public static String readwithversion(String key,String val) {
            String result;
            try {
               result = read(key+App.context.getPackageManager().getPackageInfo(App.context.getPackageName(),0).versionCode,val);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                result =  read(key+"1",val);
            }
            return result;
        }


    public static void clean()
    {
        PreferenceHelper.clean(App.context,mINI);
    }

}
