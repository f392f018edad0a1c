// Stand-in for the whinc rating bar (com.whinc.widget.ratingbar.RatingBar): five stars in a row; a tap on
// star n sets the count to n. Starts at 0.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds five TextView stars; a click stores that star's 1-based number in count, and showCount
 * fills every star whose index is below it, so tapping star 3 fills three.
 */
public class RatingBar extends LinearLayout {
    private int count;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= 5; i++) {
            final int n = i;
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            star.setTextColor(0xFFFF9800);
            star.setPadding(6, 0, 6, 0);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = n;
                    showCount();
                }
            });
            addView(star);
        }
        showCount();
    }

    public int getCount() {
        return count;
    }

    private void showCount() {
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setText(i < count ? "\u2605" : "\u2606");
    }
}
