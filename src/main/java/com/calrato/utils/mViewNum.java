/*
 * Attaches a new BadgeView at the top right of the given view, showing val with a fixed
 * background, color and 8-unit text. Each call creates another badge rather than updating an
 * earlier one.
 */
package com.calrato.utils;

import android.content.Context;
import android.view.View;

import com.sellelia.zjedu.R;
import com.readystatesoftware.viewbadger.BadgeView;

public class mViewNum {
    public static void  setNum(Context ctx, View v, String val)
    {
        BadgeView badgeView = new BadgeView(ctx,v);
        badgeView.setText(val);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setBackgroundResource(R.drawable.rectround5);
        badgeView.setTextColor(ctx.getResources().getColor(R.color.clrmybg));
        badgeView.setTextSize(8);
        badgeView.show();
    }
}
