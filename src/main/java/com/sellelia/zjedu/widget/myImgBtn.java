package com.sellelia.zjedu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelia.zjedu.R;

public class myImgBtn extends LinearLayout
{
    public ImageView ivimg;
    private TextView tvtxt;

    public myImgBtn(Context context) {
        super(context);
    }

    public myImgBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode())
            return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myImgBtn);
        int layoutid = ta.getLayoutDimension(0, 0);
        if (layoutid > 0) {
            inflate(context, layoutid, this);
        } else {
            inflate(context, R.layout.view_myimagebutton, this);
        }
        ivimg = (ImageView) findViewById(R.id.ivimg);
        tvtxt = (TextView) findViewById(R.id.tvtxt);
        int txtcolor = ta.getColor(1, Color.WHITE);
        float txtsize = ta.getDimension(2, 12);
        ivimg.setBackgroundResource(ta.getResourceId(4, 0));
        tvtxt.setTextSize(txtsize);
        tvtxt.setTextColor(txtcolor);
        tvtxt.setText(ta.getString(3));
        ta.recycle();
    }

    public TextView getTextView() {
        return tvtxt;
    }
}
