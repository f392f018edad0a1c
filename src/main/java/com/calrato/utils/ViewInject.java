package com.calrato.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog helpers.
 */
public class ViewInject {
    private static ViewInject _vi = null;

    public static ViewInject create()
    {
        if(_vi == null)
        {
            _vi = new ViewInject();
        }
        return _vi;
    }

    /**
     * A titled dialog around v, not shown yet; callers add the buttons and show it.
     */
    public AlertDialog getDialogView(Context cxt, String title, View v)
    {
        return new AlertDialog.Builder(cxt)
                .setTitle(title)
                .setView(v)
                .create();
    }

    /**
     * Shows msg with OK and cancel; only OK calls l, cancel just closes the dialog.
     */
    public void getExitDialog(Context cxt, String msg, DialogInterface.OnClickListener l)
    {
        new AlertDialog.Builder(cxt)
                .setMessage(msg)
                .setPositiveButton("确定", l)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * A progress dialog with msg, not shown yet.
     */
    public static ProgressDialog getprogress(Context cxt, String msg, boolean cancel)
    {
        ProgressDialog pd = new ProgressDialog(cxt);
        pd.setMessage(msg);
        pd.setCancelable(cancel);
        return pd;
    }
}
