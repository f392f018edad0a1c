/*
 * Supplies rows for an AbsListView from the collection held by the base adapter. It inflates the
 * item layout only for new row views and reuses recycled ones.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;

public class adpyouhuike extends mBaseAdapter {

    public adpyouhuike(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its ViewHolder as its tag, so inflation and holder
        // creation happen only for new views.
        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        return convertView;
    }

    class ViewHolder {

        public ImageView ivkcimg;
        public TextView tvname, tvtecnum, tvjuli, tvjgplnum, tvlsprice;


        public ViewHolder(View v) {
        }
    }
}
