// Stand-in for ViewBadger's com.readystatesoftware.viewbadger.BadgeView: a small text badge that show() puts
// over a corner of a target view (the target is wrapped in a FrameLayout at its place the first time).
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;

    private final View target;
    private int position = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setBadgePosition(int position) {
        this.position = position;
    }

    /** Puts the badge over the target, in place of any badge shown on it before. */
    public void show() {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) return;
        FrameLayout holder;
        if (parent instanceof Holder) {
            holder = (Holder) parent;
            for (int i = holder.getChildCount() - 1; i >= 0; i--)
                if (holder.getChildAt(i) instanceof BadgeView) holder.removeViewAt(i);
        } else {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            holder = new Holder(getContext());
            group.addView(holder, index, lp);
            holder.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        holder.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, position));
        setVisibility(VISIBLE);
    }

    private static class Holder extends FrameLayout {
        Holder(Context context) {
            super(context);
        }
    }
}
