/*
 * Shows recommended courses in an AbsListView through mBaseAdapter, with the same row content as
 * adpkechen. getView inflates the row layout only for a new view and keeps a RecommendViewHolder
 * in the view's tag. It then fills the price, rating, name, schedule and image from the
 * mdkechenrecommend at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdkechenrecommend;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mRichTextUtil;
import com.calrato.utils.mUIL;

import java.util.Collection;

public class adpkechenrec extends mBaseAdapter {

    public adpkechenrec(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            holder = new RecommendViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag on both paths, so new and recycled rows are handled
        // the same way.
        holder = (RecommendViewHolder) convertView.getTag();

        // mDatas is turned into a new array on every call and indexed by position. Position must
        // therefore be below the collection's size, and the collection's iteration order sets the
        // row order.
        mdkechenrecommend kc = (mdkechenrecommend)mDatas.toArray()[position];

        // An isfree value of 1 shows "免费" in blue. Otherwise the price is shown with ￥ in
        // orange.
        if(kc.getIsfree()==1){
            holder.tvfree.setVisibility(View.VISIBLE);
            holder.tvfree.setText("免费");
            holder.tvfree.setTextColor(mResUtils.getInst().getColor(R.color.clrblue));
        }else{
            holder.tvfree.setText("￥"+kc.getPrice());
            holder.tvfree.setTextColor(mResUtils.getInst().getColor(R.color.clrorange));
        }
        // A null or unparsable rating leaves 暂无评分 in place. A value such as "3" becomes "3.0分".
        String pf = "暂无评分";
        try{
            String strld = kc.getRating_score_avg();
            double d = Double.parseDouble(strld);
            strld = String.format("%.1f", d);
            pf = strld+"分";
        }catch (Exception e){

        }
        holder.tvkcjg.setText(mRichTextUtil.getInst().addString(kc.getUsername())
                .addColor("("+pf+")",mResUtils.getInst().getColor(R.color.red))
                .getRichString());
        holder.tvkcname.setText(""+kc.getProduct_name());
        mLog.Log("getKctype:"+kc.getKctype());
        // Only type 2 rows show the start time and lesson count. Other rows are cleared so that a
        // reused view shows nothing stale.
        if(kc.getKctype()==2) {
            holder.tvkcnextdate.setText(kc.getStart_time() + "开课 共" + kc.getTotal_hours() + "节课");
        }else{
            holder.tvkcnextdate.setText("");
        }
        mUIL.getObj().ShowImage(holder.ivkcimg, QA.getInst().processImagePath(kc.getImage()));

        return convertView;
    }



    class RecommendViewHolder {
        public ImageView ivkcimg;
        public TextView tvkcname, tvkcjg, tvkcnextdate,tvfree;
        /**
         * Caches the five views that getView writes to, so the lookups happen once per inflated
         * row.
         */
        public RecommendViewHolder(View v) {
            ivkcimg = (ImageView)mFindView(v,R.id.ivkcimg);
            tvkcname = (TextView)mFindView(v,R.id.tvkcname);
            tvfree= (TextView)mFindView(v,R.id.tvfree);
            tvkcjg = (TextView)mFindView(v,R.id.tvkcjg);
            tvkcnextdate = (TextView)mFindView(v,R.id.tvkcnextdate);
        }

    }
}
