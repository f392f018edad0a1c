/*
 * Shows course items in a RecyclerArrayAdapter list. OnCreateViewHolder inflates item_kechen into
 * a ViewHolder whose fields ButterKnife fills. setData then writes one mdkechen into those fields:
 * a price or free label, the username with a rating suffix, the product name, a schedule line for
 * kctype 2, and the cover image.
 */
package com.sellelia.zjedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdkechen;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mRichTextUtil;
import com.calrato.utils.mUIL;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class adpkechen extends RecyclerArrayAdapter<mdkechen> {


    public adpkechen(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_kechen);
    }

    static class ViewHolder extends BaseViewHolder<mdkechen> {
        @BindView(R.id.ivkcimg)
        ImageView ivkcimg;
        @BindView(R.id.tvkcname)
        TextView tvkcname;
        @BindView(R.id.tvkcjg)
        TextView tvkcjg;
        @BindView(R.id.tvfree)
        TextView tvfree;
        @BindView(R.id.tvkcnextdate)
        TextView tvkcnextdate;
        @BindView(R.id.tvjinruketang)
        TextView tvjinruketang;
        @BindView(R.id.tvkchuifang)
        TextView tvkchuifang;

        public ViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            // Binding goes through the generated ViewBinding, which requires every annotated id to
            // exist in the inflated layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(mdkechen data) {
            mdkechen kc = data;
            // An isfree value of 1 shows "免费" in blue. Any other value shows the price with a ￥
            // prefix in orange.
            if(kc.getIsfree()==1){
                tvfree.setVisibility(View.VISIBLE);
                tvfree.setText("免费");
                tvfree.setTextColor(mResUtils.getInst().getColor(R.color.clrblue));
            }else{
                tvfree.setText("￥"+kc.getPrice());
                tvfree.setTextColor(mResUtils.getInst().getColor(R.color.clrorange));
            }
            // This default stays when the rating is null or not a number, because parseDouble
            // throws and the empty catch keeps it. For example, "4.26" becomes "4.3分".
            String pf = "暂无评分";
            try{
                String strld = kc.getRating_score_avg();
                double d = Double.parseDouble(strld);
                strld = String.format("%.1f", d);
                pf = strld+"分";
            }catch (Exception e){

            }
            // The username is plain text, and the bracketed rating is appended in red, giving for
            // example "name(4.3分)".
            tvkcjg.setText(mRichTextUtil.getInst().addString(kc.getUsername())
                    .addColor("("+pf+")",mResUtils.getInst().getColor(R.color.red))
                    .getRichString());
            tvkcname.setText(""+kc.getProduct_name());
            mLog.Log("getKctype:"+kc.getKctype());
            // Only kctype 2 shows a start time and lesson count. Other types clear the text, so a
            // reused holder shows no leftover schedule.
            if(kc.getKctype()==2) {
                tvkcnextdate.setText(kc.getStart_time() + "开课 共" + kc.getTotal_hours() + "节课");
            }else{
                tvkcnextdate.setText("");
            }
            // The image path passes through QA.processImagePath before mUIL loads it into the
            // cover view.
            mUIL.getObj().ShowImage(ivkcimg, QA.getInst().processImagePath(kc.getImage()));
        }
    }

}
