/*
 * Lists questions in an AbsListView: getView reuses or inflates an item_question row and keeps its
 * ButterKnife-bound holder in the view's tag. It then writes the title, content, ask time, score
 * and answer count from the mdquestion at that position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdquestion;

import java.util.Collection;

public class adpquestion extends mBaseAdapter {

    public adpquestion(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder as its tag, so only a freshly inflated row
        // needs a new binding.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_question, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ViewHolder vh = (adpquestion.ViewHolder) convertView.getTag();
        // Copies mDatas to an array on every call and indexes it, so rows follow the collection's
        // iteration order, and each element must be an mdquestion.
        mdquestion q=(mdquestion)mDatas.toArray()[position];
        vh.tvqcontent.setText(""+q.getContent());

        vh.tvqtitle.setText(""+q.getTitle());
        vh.tvqcreatedate.setText("提问时间:"+q.getCreated_at());
        vh.tvscore.setText(""+q.getScore()+"积分");
        vh.tvanscount.setText(""+q.getAnswer_count()+"人回答过");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvqtitle)
        TextView tvqtitle;
        @BindView(R.id.tvqcontent)
        TextView tvqcontent;
        @BindView(R.id.tvqcreatedate)
        TextView tvqcreatedate;
        @BindView(R.id.tvscore)
        TextView tvscore;
        @BindView(R.id.tvanscount)
        TextView tvanscount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
