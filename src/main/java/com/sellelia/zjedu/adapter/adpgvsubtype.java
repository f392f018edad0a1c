/*
 * Fills each item_gvsubtype cell's tvtitle with the name of the mdsubtype at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdsubtype;

import java.util.ArrayList;
import java.util.Collection;

public class adpgvsubtype extends mBaseAdapter
{


    public adpgvsubtype(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
        {
            // Recycled views are reused as they are; tvtitle is looked up again on every call
            // because no holder is cached.
            convertView = mInflater.inflate(R.layout.item_gvsubtype,parent,false);

        }
        TextView tv = (TextView) convertView.findViewById(R.id.tvtitle);
        // mDatas must be an ArrayList here, otherwise the cast throws ClassCastException.
        tv.setText(((mdsubtype)((ArrayList)mDatas).get(position)).getName());
        return convertView;
    }
}
