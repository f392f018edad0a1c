/*
 * Shows rating entries in an AbsListView. getView inflates item_rate for new rows and keeps a
 * ButterKnife ViewHolder in the row's tag. It then fills the title, content, score with a 分
 * suffix, and publish time from the mdrate at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdrate;

import java.util.Collection;

public class adpmyrate extends mBaseAdapter {

    public adpmyrate(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_rate, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();


        // The collection is copied to an array on each call and the element at position is taken,
        // so the collection's iteration order gives the row order.
        mdrate rate = (mdrate) mDatas.toArray()[position];

        // Prefixing "" turns a null content or time into the text "null" instead of passing null
        // to setText.
        vh.tvcontent.setText(""+rate.getContent());
        vh.tvdate.setText(""+rate.getPublish_time());
        vh.tvtitle.setText(rate.getTitle());
        vh.tvscore.setText(rate.getRating_score()+"分");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvcontent)
        TextView tvcontent;
        @BindView(R.id.tvscore)
        TextView tvscore;
        @BindView(R.id.tvdate)
        TextView tvdate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
