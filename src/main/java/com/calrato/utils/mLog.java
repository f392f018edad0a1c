/*
 * Logs to logcat under tag "TAG" and shows toasts through one Toast that is shared and reused.
 * Because of that reuse, each new message replaces the text of the previous one instead of
 * stacking.
 */
package com.calrato.utils;

import android.util.Log;
import android.widget.Toast;

public class mLog {
    private static Toast toast = null;

    public static void wLog(final String s)
    {
    }
    public static void Log(String s)
    {
            Log.i("TAG",s);
    }
    public static void ShowToast(String s)
    {

            if(toast == null)
            {
                toast = Toast.makeText(App.context,s, Toast.LENGTH_SHORT);
            }
            // A null message is shown as the text "null".
            toast.setText((s==null?"null":s));
            // The duration is reset on every call because the short and long variants share the
            // same Toast.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
    }
    public static void ShowLongToast(String s)
    {
        if(toast == null)
        {
            toast = Toast.makeText(App.context, s, Toast.LENGTH_LONG);
        }
        toast.setText((s==null?"null":s));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void TS(String s)
    {
        Log(s);
        ShowToast(s);
    }

}
