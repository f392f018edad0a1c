/*
 * Shows favorite course entries in an AbsListView. getView inflates item_favkechen for new rows
 * and ties a ButterKnife ViewHolder to each row through its tag. It then writes the mdfavkechen at
 * that position: the cover image, teacher name with teach range, total hours, lesson name, and
 * tvjinruketang, which is shown only for kctype 3.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdfavkechen;
import com.calrato.utils.QA;
import com.calrato.utils.mUIL;

import java.util.Collection;

public class adpmyfavkechen extends mBaseAdapter {

    public adpmyfavkechen(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The layout is fixed to item_favkechen here rather than taken from mItemLayoutId.
            convertView = mInflater.inflate(R.layout.item_favkechen, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();


        // The collection is turned into an array on each call and read at position, so its
        // iteration order decides the row order.
        mdfavkechen fav = (mdfavkechen) mDatas.toArray()[position];


        mUIL.getObj().ShowImage(vh.ivkcimg, QA.getInst().processImagePath(fav.getImage()));
        vh.tvkcjg.setText(fav.getTeacher_name()+" "+fav.getTeach_range());
        vh.tvkcnextdate.setText(" 共"+fav.getTotal_hours()+"小时");
        vh.tvkcname.setText("课程名称:"+fav.getLesson_name());
        // Both branches set the visibility, so a reused row never keeps that view's state from an
        // earlier item.
        if(fav.getKctype()==3){
            vh.tvjinruketang.setVisibility(View.VISIBLE);
        }else{
            vh.tvjinruketang.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.ivkcimg)
        ImageView ivkcimg;
        @BindView(R.id.tvkcname)
        TextView tvkcname;
        @BindView(R.id.tvkcjg)
        TextView tvkcjg;
        @BindView(R.id.tvkctype)
        TextView tvkctype;
        @BindView(R.id.tvkcnextdate)
        TextView tvkcnextdate;
        @BindView(R.id.tvjinruketang)
        TextView tvjinruketang;
        @BindView(R.id.tvkchuifang)
        TextView tvkchuifang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
