/*
 * Lists score records in an AbsListView. getView inflates mItemLayoutId for new rows and keeps a
 * XuefenViewHolder in the row's tag. It then fills the sign-in time, a category label from the
 * record type, and the score from the mdxuefen at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdxuefen;

import java.util.Collection;

public class adpmyxuefen extends mBaseAdapter {

    public adpmyxuefen(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XuefenViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, parent, false);
            holder = new XuefenViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (XuefenViewHolder) convertView.getTag();


        // This indexes a new array built from mDatas, so position must be below the collection's
        // size.
        mdxuefen xf = (mdxuefen) mDatas.toArray()[position];

        holder.tvdate.setText(""+xf.getSignin_time());
        // Types 0, 1 and 2 map to 签到, 消费 and 悬赏. Any other type clears tvlb.
        switch (xf.getType()){
            case 0:
                holder.tvlb.setText("签到");
                break;
            case 1:
                holder.tvlb.setText("消费");
                break;
            case 2:
                holder.tvlb.setText("悬赏");
                break;
            default:
                holder.tvlb.setText("");
                break;
        }
        // Positive scores get an explicit plus sign, while zero and negative scores print as they
        // are. For example, 5 gives "+5", -3 gives "-3" and 0 gives "0".
        if(xf.getScore()>0){
            holder.tvitemxuefen.setText("+"+xf.getScore());
        }else{
            holder.tvitemxuefen.setText(""+xf.getScore());
        }

        return convertView;
    }


    /**
     * Holds the three text views that getView writes, found once per inflated row.
     */
    class XuefenViewHolder {
        public TextView tvlb, tvdate, tvitemxuefen;

        public XuefenViewHolder(View v) {
            tvlb = (TextView) mFindView(v, R.id.tvlb);
            tvdate = (TextView) mFindView(v, R.id.tvdate);
            tvitemxuefen = (TextView) mFindView(v, R.id.tvitemxuefen);
        }

    }
}
