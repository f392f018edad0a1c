/*
 * Builds rows for an AbsListView through mBaseAdapter. getView inflates mItemLayoutId only for new
 * rows and stores a MyCourseViewHolder in the row's tag. It then returns the row without writing
 * any item data, so each row shows only what the layout itself holds.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;

import java.util.Collection;

public class adpmykechen extends mBaseAdapter {

    public adpmykechen(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCourseViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            holder = new MyCourseViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (MyCourseViewHolder) convertView.getTag();

        return convertView;
    }


    class MyCourseViewHolder {
        public ImageView ivkcimg;
        public TextView tvjinruketang,tvkchuifang,tvkcnextdate,tvkclsskfw,tvkctype;

        /**
         * Looks up four of the declared views. tvkclsskfw and tvkctype are never assigned, so they
         * stay null.
         */
        public MyCourseViewHolder(View v) {
            ivkcimg = (ImageView)mFindView(v,R.id.ivkcimg);
            tvjinruketang = (TextView)mFindView(v,R.id.tvjinruketang);
            tvkchuifang = (TextView)mFindView(v,R.id.tvkchuifang);
            tvkcnextdate = (TextView)mFindView(v,R.id.tvkcnextdate);
        }

    }
}
