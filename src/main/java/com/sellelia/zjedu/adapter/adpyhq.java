/*
 * Lists coupons in an AbsListView: getView reuses or inflates an item_yhq row and keeps its bound
 * holder in the tag. It then writes the receive time, the face value and a used-state badge from
 * the mdyhq at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdyhq;
import com.calrato.utils.mResUtils;

import java.util.Collection;

public class adpyhq extends mBaseAdapter {
    public adpyhq(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_yhq, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ViewHolder vh = (adpyhq.ViewHolder) convertView.getTag();
        mdyhq yhq = (mdyhq) mDatas.toArray()[position];
        vh.tvtime.setText("领取时间:" + yhq.getRelease_time());
        vh.tvprice.setText("优惠券面额:￥" + yhq.getValue());
        // Both branches set the text, background and text color. This matters because rows are
        // recycled: a row that showed a used coupon must be fully reset when it is reused for an
        // unused one. Only 0 counts as unused; any other value shows the gray used badge.
        if (yhq.getIs_used() == 0) {
            vh.tvisused.setText("未使用");
            vh.tvisused.setBackgroundResource(R.drawable.rectround5orangefill);
            vh.tvisused.setTextColor(mResUtils.getInst().getColor(R.color.white));
        } else {
            vh.tvisused.setText("已使用");
            vh.tvisused.setBackgroundResource(R.drawable.rectround5gray);
            vh.tvisused.setTextColor(mResUtils.getInst().getColor(R.color.gray_db6));
        }

        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.tvprice)
        TextView tvprice;
        @BindView(R.id.tvtime)
        TextView tvtime;
        @BindView(R.id.tvisused)
        TextView tvisused;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
