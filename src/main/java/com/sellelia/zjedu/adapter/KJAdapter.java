package com.sellelia.zjedu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter for a ListView or GridView over a Collection; subclasses write getView.
 */
public abstract class KJAdapter extends BaseAdapter {
    protected Collection mDatas;
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;
    protected Context mCxt;

    /**
     * A null mDatas is taken as an empty list.
     */
    public KJAdapter(AbsListView view, Collection mDatas, int itemLayoutId) {
        this.mCxt = view.getContext();
        this.mInflater = LayoutInflater.from(mCxt);
        this.mDatas = mDatas == null ? new ArrayList() : mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * Shows datas in place of the current rows; null is taken as an empty list.
     */
    public void refresh(Collection datas) {
        mDatas = datas == null ? new ArrayList() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDatas instanceof List) {
            return ((List) mDatas).get(position);
        }
        return mDatas.toArray()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
