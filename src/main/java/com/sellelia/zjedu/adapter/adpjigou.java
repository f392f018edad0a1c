/*
 * Feeds mdjigou items to an EasyRecyclerView. Every row is an item_jigou ViewHolder whose views
 * ButterKnife binds once, and setData fills them with distance, comment count, name and image.
 */
package com.sellelia.zjedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdjigou;
import com.calrato.utils.QA;
import com.calrato.utils.mUIL;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class adpjigou extends RecyclerArrayAdapter<mdjigou>
{
    public adpjigou(Context c)
    {
        super(c);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new ViewHolder(parent,R.layout.item_jigou);
    }

    static class ViewHolder extends BaseViewHolder<mdjigou>
    {
        @BindView(R.id.ivkcimg)
        ImageView ivkcimg;
        @BindView(R.id.tvjgname)
        TextView tvjgname;
        @BindView(R.id.tvjgplnum)
        TextView tvjgplnum;
        @BindView(R.id.tvjgjuli)
        TextView tvjgjuli;
        @BindView(R.id.tvjgaddr)
        TextView tvjgaddr;
        public ViewHolder(ViewGroup parent,@LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(mdjigou data)
        {
            super.setData(data);
            mdjigou jg = data;
            String juli = "";
            // Above 1000 the distance is divided by 1000 and labelled km; exactly 1000 stays as
            // "1000m".
            if(jg.getDistance() > 1000)
                juli = jg.getDistance()/1000+"km";
            else
                juli = jg.getDistance() + "m";
            tvjgjuli.setText(juli);
            // A count of 3 is shown as "(3条评论)".
            tvjgplnum.setText("("+jg.getComment_count()+"条评论)");
            tvjgname.setText(""+jg.getName());
            // The image path goes through QA.processImagePath before mUIL loads it into ivkcimg.
            mUIL.getObj().ShowImage(ivkcimg, QA.getInst().processImagePath(jg.getImage_path()));
        }
    }
}
