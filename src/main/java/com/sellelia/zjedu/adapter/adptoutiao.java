/*
 * Lists items in an AbsListView: getView inflates the layout given to the constructor on first use
 * and keeps a vh holder in the row's tag. It then fills the image, title and publish date from the
 * mdtoutiao at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdtoutiao;
import com.calrato.utils.QA;
import com.calrato.utils.mUIL;

import java.util.Collection;

public class adptoutiao extends mBaseAdapter {
    public adptoutiao(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // This inflates mItemLayoutId rather than a fixed layout, so the layout passed to the
            // constructor must contain ivttimg, tvttdate and tvttname.
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            vh holder = new vh(convertView);
            convertView.setTag(holder);
        }
        vh holder = (vh) convertView.getTag();
        // mDatas is copied to an array on each call and indexed by position, so every element must
        // be an mdtoutiao.
        mdtoutiao tt = (mdtoutiao) mDatas.toArray()[position];

        mUIL.getObj().ShowImage(holder.ivttimg, QA.getInst().processImagePath(tt.getImage()));
        holder.tvttdate.setText("发布时间:" + tt.getPublish_date());
        holder.tvttname.setText("" + tt.getTitle());

        return convertView;
    }

    class vh {
        public ImageView ivttimg;
        public TextView tvttname;
        public TextView tvttdate;

        public vh(View v) {
            ivttimg = (ImageView) mFindView(v, R.id.ivttimg);
            tvttdate = (TextView) mFindView(v, R.id.tvttdate);
            tvttname = (TextView) mFindView(v, R.id.tvttname);
        }
    }
}
