/*
 * Shows teachers in a list: OnCreateViewHolder inflates item_laoshi into a ViewHolder, whose
 * constructor binds eight views. setData then fills them from one mdteacher with a round photo,
 * name, summary, subjects, institution name and a distance string. The adapter can start empty or
 * with a given list.
 */
package com.sellelia.zjedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdteacher;
import com.calrato.utils.QA;
import com.calrato.utils.mLog;
import com.calrato.utils.mResUtils;
import com.calrato.utils.mUIL;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class adpteacher extends RecyclerArrayAdapter<mdteacher> {


    public adpteacher(Context context) {
        super(context);
    }

    public adpteacher(Context context, List<mdteacher> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(parent, R.layout.item_laoshi);
        return vh;
    }


    static class ViewHolder extends BaseViewHolder<mdteacher> {
        @BindView(R.id.ivkcimg)
        ImageView ivkcimg;
        @BindView(R.id.tvlsname)
        TextView tvlsname;
        @BindView(R.id.tvlsjiaoling)
        TextView tvlsjiaoling;
        @BindView(R.id.tvlskemu)
        TextView tvlskemu;
        @BindView(R.id.tvlsjianjie)
        TextView tvlsjianjie;
        @BindView(R.id.tvjgaddr)
        TextView tvjgaddr;
        @BindView(R.id.tvlsjuli)
        TextView tvlsjuli;
        @BindView(R.id.tvlsprice)
        TextView tvlsprice;

        public ViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            mLog.Log("bind views");
        }

        @Override
        public void setData(mdteacher data) {
            mLog.Log("bind data");
            // The price line is built as HTML, a large red yen amount followed by a small suffix,
            // but the next line makes it invisible, so it still takes its space in the layout.
            tvlsprice.setText(Html.fromHtml("<big><font color='red'>￥"+data.getPrice()+"</font></big><small>起</small>"));
            tvlsprice.setVisibility(View.INVISIBLE);
            mUIL.getObj().ShowCircleImage(ivkcimg, QA.getInst().processImagePath(data.getImage_path()), mResUtils.getInst().getColor(R.color.white),1);
            // Prefixing "" turns a null name or summary into the text "null" instead of passing
            // null to setText.
            tvlsname.setText(""+data.getName());
            tvlsjianjie.setText(""+data.getSummary());
            tvlskemu.setText(""+data.getTeach_range());//老师所教科目
            //TODO 教龄
            //老师所属机构名称
            tvjgaddr.setText(""+data.getInstitution_name());
            //老师所在机构与用户的距离
            long juli=data.getDistance();
            String jl="";
            // Distances above 1000 are shown in whole kilometres by long division, which drops the
            // remainder: 2500 gives 2km and 1999 gives 1km. Exactly 1000 stays 1000m because the
            // test is strictly greater.
            if(juli>1000)
            {
                jl=(juli/1000)+"km";
            }
            else
            {
                jl=juli+"m";
            }
            tvlsjuli.setText(jl);
        }
    }
}
