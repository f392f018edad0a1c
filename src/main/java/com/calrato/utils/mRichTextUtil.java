package com.calrato.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: getInst().addString("12").addRelativeSize("分",0.3f).getRichString().
 */
public class mRichTextUtil {
    private SpannableStringBuilder ssb = new SpannableStringBuilder();

    /**
     * A new builder on every call, so each chain starts empty.
     */
    public static mRichTextUtil getInst()
    {
        return new mRichTextUtil();
    }

    public mRichTextUtil addString(String s)
    {
        ssb.append(String.valueOf(s));
        return this;
    }

    /**
     * s in the colour clr (an ARGB int).
     */
    public mRichTextUtil addColor(String s, int clr)
    {
        return addSpan(s, new ForegroundColorSpan(clr));
    }

    /**
     * s at size times the text size of the rest.
     */
    public mRichTextUtil addRelativeSize(String s, float size)
    {
        return addSpan(s, new RelativeSizeSpan(size));
    }

    private mRichTextUtil addSpan(String s, Object span)
    {
        int start = ssb.length();
        ssb.append(String.valueOf(s));
        ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder getRichString()
    {
        return ssb;
    }
}
