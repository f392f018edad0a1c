/*
 * Shows mdmenu entries as key/value rows from item_common_menu, with a holder kept in each view's
 * tag so recycled rows skip the id lookups.
 */
package com.sellelia.zjedu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdmenu;

import java.util.Collection;

public class adpcommitem extends mBaseAdapter
{

    public adpcommitem(AbsListView view, Collection mDatas, int itemLayoutId) {
        super(view, mDatas, itemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
        {
            View v = mInflater.inflate(R.layout.item_common_menu,parent,false);
            holder h = new holder(v);
            convertView = v;
            convertView.setTag(h);
        }
        holder h = (holder) convertView.getTag();
        mdmenu menu = (mdmenu) mDatas.toArray()[position];
        h.tvkey.setText(menu.getName());
        h.tvval.setText(menu.getVal());
        // The entry's tag is carried on the value view.
        h.tvval.setTag(menu.getTag());

        return convertView;
    }

    /**
     * Holds one row's key and value text views, looked up once when the row is inflated.
     */
    class holder
    {
        public TextView tvkey,tvval;
        public holder(View v)
        {
            tvkey = (TextView) mFindView(v,R.id.tvkey);
            tvval = (TextView) mFindView(v,R.id.tvval);
        }
    }
}
