/*
 * Lists main categories by name and highlights one selected row. nSel holds the selected position,
 * and -1 means none is selected. Callers change it with setnSel, and the new value shows only when
 * getView runs again for the affected rows.
 */
package com.sellelia.zjedu.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdmaintype;

import java.util.ArrayList;
import java.util.Collection;

public class adpmaintype extends mBaseAdapter {
    private int nSel=-1;

    public adpmaintype(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
        }
        TextView tvtitle = (TextView)mFindView(convertView,R.id.tvtitle);
        // mDatas is cast to ArrayList, so this adapter needs an ArrayList of mdmaintype.
        tvtitle.setText(((ArrayList<mdmaintype>)(mDatas)).get(position).getName());
        // The selected row gets a white background. Others get a transparent one, so
        // recycled rows lose an earlier highlight.
        if(position==nSel){
            tvtitle.setBackgroundColor(mCxt.getResources().getColor(R.color.white));
        }else{
            tvtitle.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }


    public int getnSel() {
        return nSel;
    }

    public void setnSel(int nSel) {
        this.nSel = nSel;
    }
}
