/*
 * Shows a question with its answers in an AbsListView. The row at position 0 displays the question
 * held in faq, and every later row displays the answer at that position. faq also decides which
 * answer row carries the accepted mark, so refresh replaces faq before the list data changes.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdfaqdetail;

import java.util.Collection;

public class adpquestiondetail extends mBaseAdapter {

    mdfaqdetail faq;
    public adpquestiondetail(AbsListView view, Collection mDatas, int itemLayoutId,mdfaqdetail faqdata) {
        super(view, mDatas, itemLayoutId);
        faq=faqdata;
    }
    /**
     * The rows are taken from faqdata.getAnswers(), not from datas. faq is set first so that
     * getView reads the new question for row 0 and the new accepted answer id.
     */
    public void refresh(Collection datas,mdfaqdetail faqdata) {
        faq=faqdata;
        super.refresh(faq.getAnswers());
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_questiondetail, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        ViewHolder vh = (adpquestiondetail.ViewHolder) convertView.getTag();
        // At position 0 the element fetched here is not shown; the question in faq takes that row
        // instead.
        mdfaqdetail.faqans fa=(mdfaqdetail.faqans)mDatas.toArray()[position];
        if(position==0)
        {
            vh.tvcaina.setVisibility(View.INVISIBLE);
            vh.tvfaqcontent.setText(""+faq.getContent());
            vh.tvteachername.setText(faq.getTitle());
            vh.tvansdate.setText(""+faq.getCreated_at());
        }
        else
        {
            vh.tvcaina.setVisibility(View.VISIBLE);
            vh.tvfaqcontent.setText(""+fa.getContent());
            vh.tvteachername.setText(fa.getRealname());
            vh.tvansdate.setText(""+fa.getTime());
            // A hit answer id of 0 means no answer is accepted yet, so every answer row shows the
            // accept label. Otherwise only the row whose id equals it shows the accepted label,
            // and the others hide tvcaina, e.g. with hit id 7 the answer with id 7 shows it and
            // the answer with id 8 hides it.
            if(faq.getHit_answer_id()!=0)
            {
                if(fa.getId()==faq.getHit_answer_id())
                {
                    vh.tvcaina.setVisibility(View.VISIBLE);
                    vh.tvcaina.setText("已采纳");
                }
                else
                {
                    vh.tvcaina.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                vh.tvcaina.setText("采纳");
            }
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tvteachername)
        TextView tvteachername;
        @BindView(R.id.tvcaina)
        TextView tvcaina;
        @BindView(R.id.tvfaqcontent)
        TextView tvfaqcontent;
        @BindView(R.id.tvansdate)
        TextView tvansdate;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
