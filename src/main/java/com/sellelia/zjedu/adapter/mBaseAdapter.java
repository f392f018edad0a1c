/*
 * Adds helpers to KJAdapter for the app's adapters: access to the data collection, a view lookup
 * that casts for the caller, and pixel sizes of dimension resources read through App.context.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.calrato.utils.App;

import java.util.Collection;

public abstract class mBaseAdapter extends KJAdapter {

    public mBaseAdapter(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    public Collection getData() {
        return mDatas;
    }

    public <T> T mFindView(View root, int resId) {
        return (T) root.findViewById(resId);
    }

    public int getdim(int id) {
        return App.context.getResources().getDimensionPixelSize(id);
    }
}
