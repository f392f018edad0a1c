/*
 * Fills the view fields of a postRatingbyOrder from its layout and clears them again on unbind.
 * The constructor looks up each of the seven views by id and type through the finder. unbind nulls
 * the same seven fields and then drops the target.
 */
package com.sellelia.zjedu.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.whinc.widget.ratingbar.RatingBar;

public class postRatingbyOrder_ViewBinding<T extends postRatingbyOrder> implements Unbinder {
  protected T target;

  public postRatingbyOrder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type makes binding fail, and
    // the message names the field.
    target.tvright = finder.findRequiredViewAsType(source, R.id.tvright, "field 'tvright'", TextView.class);
    target.tvratename = finder.findRequiredViewAsType(source, R.id.tvratename, "field 'tvratename'", TextView.class);
    target.edtratecontent = finder.findRequiredViewAsType(source, R.id.edtratecontent, "field 'edtratecontent'", EditText.class);
    target.ivback = finder.findRequiredViewAsType(source, R.id.ivback, "field 'ivback'", ImageView.class);
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.rlheader = finder.findRequiredViewAsType(source, R.id.rlheader, "field 'rlheader'", RelativeLayout.class);
    target.rbRatingBar = finder.findRequiredViewAsType(source, R.id.rbRatingBar, "field 'rbRatingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvright = null;
    target.tvratename = null;
    target.edtratecontent = null;
    target.ivback = null;
    target.tvtitle = null;
    target.rlheader = null;
    target.rbRatingBar = null;

    this.target = null;
  }
}
