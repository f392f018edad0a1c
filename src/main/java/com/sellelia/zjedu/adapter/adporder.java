/*
 * Shows a list of orders: OnCreateViewHolder inflates item_order into a ViewHolder, whose
 * constructor binds its five views, and setData then fills them from one mdorder. The status text
 * depends on two flags, read in a fixed order.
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
import com.sellelia.zjedu.module.mdorder;
import com.calrato.utils.QA;
import com.calrato.utils.mUIL;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class adporder extends RecyclerArrayAdapter<mdorder> {


    public adporder(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = new ViewHolder(parent, R.layout.item_order);
        return vh;
    }


    static class ViewHolder extends BaseViewHolder<mdorder> {
        @BindView(R.id.ivkcimg)
        ImageView ivkcimg;
        @BindView(R.id.tvkcname)
        TextView tvkcname;
        @BindView(R.id.tvfree)
        TextView tvfree;
        @BindView(R.id.tvkcnextdate)
        TextView tvkcnextdate;
        @BindView(R.id.ordstatus)
        TextView ordstatus;

        public ViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(mdorder data) {
            mdorder ord=data;
            // Divides getPrice() by 100 and then appends the yen sign after the number, e.g. 5000
            // becomes 50.
            tvfree.setText(ord.getPrice()/100+"￥");
            tvkcname.setText("课程名称:"+ord.getProduct_name());
            tvkcnextdate.setText("支付时间:"+ord.getTime()	);
            mUIL.getObj().ShowImage(ivkcimg, QA.getInst().processImagePath(ord.getImage()));
            // The comment check wins over payment: has_commented 1 shows the reviewed label
            // whatever flag is. Otherwise flag 1 shows the paid-but-not-reviewed label, and any
            // other value, not just 0, shows the unpaid label.
            if(ord.getHas_commented()==1)
            {
                ordstatus.setText("已评价");
            }
            else
            {
                if(ord.getFlag()==1)//支付过
                {
                    ordstatus.setText("未评价");
                }
                else
                {
                    ordstatus.setText("未支付");
                }

            }
//has_commented (0否/1已评价)
//flag (0否/1已支付)
        }
    }
}
