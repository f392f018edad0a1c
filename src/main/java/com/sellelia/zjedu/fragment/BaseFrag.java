/*
 * Gives the app's fragments a shared setup: each one registers with EventBus in onCreate,
 * unregisters in onDestroy, and logs its lifecycle. A static field holds the activity of the most
 * recently created fragment, and the static progress dialog methods use it. So a dialog opened
 * from any fragment belongs to that activity, and one hide call closes it. Helpers cover view
 * lookup, starting activities, hiding the keyboard and adding divider views.
 */
package com.sellelia.zjedu.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.sellelia.zjedu.R;
import com.calrato.utils.App;
import com.calrato.utils.ViewInject;
import com.calrato.utils.functions;
import com.calrato.utils.mLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFrag extends Fragment {
    /**
     * Shared by all fragments and overwritten by every onCreate, so it holds the activity of the
     * fragment created last.
     */
    public static Activity ctx = null;
    public Handler handler = null;
    /**
     * Holds only the latest dialog; each show call replaces it, so hideProgressDlg reaches only
     * that one.
     */
    public static ProgressDialog pd = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
        handler = new Handler();
        functions.addthis(getClass(), this);
        mLog.Log(this.getClass().getSimpleName() + " onCreate");
        // Every fragment registers itself until onDestroy; the empty String handler below gives
        // EventBus a @Subscribe method, without which register throws.
        EventBus.getDefault().register(this);
    }

    public void showProgressDlg(String msg) {
        showProgressDlg(msg, true);
    }

    public static void showProgressDlg(String msg, boolean cancel) {
        pd = ViewInject.getprogress(ctx, msg, cancel);
        pd.setMessage(msg);
        pd.setCancelable(cancel);
        pd.show();
    }

    public static void hideProgressDlg() {
        if (pd != null) {
            pd.hide();
            pd.dismiss();
        }
    }

    @Override
    public void onStop() {
        mLog.Log(this.getClass().getSimpleName() + " onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLog.Log(this.getClass().getSimpleName() + " onDestory");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any exception, such as one from a null activity after the fragment is detached, is caught
     * and printed rather than thrown.
     */
    protected void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(String n) {

    }

    public <T> T mFindView(int resId) {
        return (T) getActivity().findViewById(resId);
    }


    public <T> T mFindView(View v, int resId) {
        return (T) v.findViewById(resId);
    }


    public void startActivity(Context ctx, Class<?> act) {
        Intent intent = new Intent();
        intent.setClass(ctx, act);
        ctx.startActivity(intent);
    }


    /**
     * A Height of 0 picks the divheight dimension, and any other value is used as pixels, so
     * addDivider(ll, 4) adds a view 4 pixels tall.
     */
    public void addDivider(LinearLayout ll, int Height) {

        int i = Height == 0 ? getResources().getDimensionPixelSize(R.dimen.divheight) : Height;

        View v = new View(getContext());
        v.setBackgroundResource(R.drawable.divider);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, i);
        ll.addView(v, params);
    }


    /**
     * The intent is built from App.context but started through the fragment, so the fragment has
     * to be attached to an activity.
     */
    public void showActivity(Class cls) {
        Intent i = new Intent(App.context, cls);
        startActivity(i);
    }

}
