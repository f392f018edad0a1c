/*
 * Renders mdchargelog entries as list rows that show amount, time, action and a status chosen by
 * the entry's flag. getView inflates item_chargelog only when no recycled view is passed in. It
 * keeps a ButterKnife-bound ViewHolder in the view's tag and refills its four text views for the
 * item at position.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdchargelog;

import java.util.Collection;

public class adpchargelog extends mBaseAdapter
{

    public adpchargelog(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
        {
            View v = mInflater.inflate(R.layout.item_chargelog,parent,false);
            ViewHolder h = new ViewHolder(v);
            convertView = v;
            convertView.setTag(h);
        }
        ViewHolder h = (ViewHolder) convertView.getTag();
        // The item is taken by index from the collection's array form, so position follows the
        // collection's iteration order.
        mdchargelog cl = (mdchargelog) mDatas.toArray()[position];
        // An amount of 12.5 is shown as "12.5元".
        h.tvamount.setText(""+cl.getAmount() + "元");
        h.tvdate.setText("操作时间:" + cl.getTime());
        h.tvreason.setText("变动原因:" + cl.getAction());
        // Only flags 0 and 1 have a status text; any other flag clears it.
        if(cl.getFlag() == 0) h.tvstatus.setText("状态:进行中");
        else if(cl.getFlag() == 1) h.tvstatus.setText("状态:已成功");
        else h.tvstatus.setText("");

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.tvreason)
        TextView tvreason;
        @BindView(R.id.tvstatus)
        TextView tvstatus;
        @BindView(R.id.tvamount)
        TextView tvamount;
        @BindView(R.id.tvdate)
        TextView tvdate;

        ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }

    }
}
