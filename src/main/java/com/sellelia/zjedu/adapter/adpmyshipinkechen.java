/*
 * Builds rows for an AbsListView through mBaseAdapter. getView inflates mItemLayoutId for new rows
 * and stores a VideoCourseViewHolder in the row's tag, holding the cover image, name and
 * tvtotalkeshi views. It returns the row without filling those views from mDatas, so rows show the
 * layout's own content.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;

import java.util.Collection;

public class adpmyshipinkechen extends mBaseAdapter {

    public adpmyshipinkechen(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCourseViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            holder = new VideoCourseViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (VideoCourseViewHolder) convertView.getTag();

        return convertView;
    }


    class VideoCourseViewHolder {
        public ImageView ivkcimg;
        public TextView tvkcname,tvtotalkeshi;

        /**
         * The views are found once per inflated row and reused whenever the list recycles that
         * row.
         */
        public VideoCourseViewHolder(View v) {
            ivkcimg = (ImageView)mFindView(v,R.id.ivkcimg);
            tvtotalkeshi = (TextView)mFindView(v,R.id.tvtotalkeshi);
            tvkcname = (TextView)mFindView(v,R.id.tvkcname);
        }

    }
}
