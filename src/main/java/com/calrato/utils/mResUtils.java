/*
 * A lazily created singleton that resolves dimension and color resource IDs through App.context.
 */
package com.calrato.utils;

import android.os.Build;

public class mResUtils {
    private static mResUtils _ru = null;

    public static mResUtils getInst()
    {
        if(_ru == null)
        {
            _ru = new mResUtils();
        }
        return _ru;
    }

    public int getDimen(int did)
    {
        return App.context.getResources().getDimensionPixelSize(did);
    }


    public int getColor(int cid)
    {
        // API 23 and above use Context.getColor, and older versions fall back to
        // Resources.getColor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
         App.context.getColor(cid) :
         App.context.getResources().getColor(cid);
    }
}
