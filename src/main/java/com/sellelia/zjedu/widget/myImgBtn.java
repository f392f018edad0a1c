/*
 * A compound button: a LinearLayout that inflates either the layout given by btnlayout or a
 * default one, then applies the image, text, colour and size from XML attributes. A custom layout
 * must contain views with the ids ivimg and tvtxt.
 */
package com.sellelia.zjedu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelia.zjedu.R;

public class myImgBtn extends LinearLayout
{
    public ImageView ivimg;
    private TextView tvtxt;

    public myImgBtn(Context context) {
        this(context, null);
    }

    public myImgBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skips inflation in the layout editor preview, which leaves the view empty there.
        if (isInEditMode())
            return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myImgBtn);
        int layoutid = ta.getResourceId(R.styleable.myImgBtn_btnlayout, 0);
        if (layoutid > 0) {
            inflate(context, layoutid, this);
        } else {
            inflate(context, R.layout.view_myimagebutton, this);
        }
        ivimg = (ImageView) findViewById(R.id.ivimg);
        tvtxt = (TextView) findViewById(R.id.tvtxt);
        int txtcolor = ta.getColor(R.styleable.myImgBtn_btntxtcolor, Color.WHITE);
        // getDimension returns pixels, and the default is 12sp converted to pixels. That is why
        // the text size is set in pixel units below.
        float txtsize = ta.getDimension(R.styleable.myImgBtn_btntxtsize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // With no btnimg attribute the resource id is 0, which leaves the image without a
        // background.
        ivimg.setBackgroundResource(ta.getResourceId(R.styleable.myImgBtn_btnimg, 0));
        tvtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize);
        tvtxt.setTextColor(txtcolor);
        tvtxt.setText(ta.getString(R.styleable.myImgBtn_btntxt));
        ta.recycle();
    }

    public TextView getTextView() {
        return tvtxt;
    }
}
