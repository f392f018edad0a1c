/*
 * Fills the three TextView fields of an adpyhq.ViewHolder from a coupon row by id, and nulls them
 * on unbind. A missing or mistyped view fails at construction with an error naming the field, and
 * a second unbind throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpyhq$ViewHolder_ViewBinding<T extends adpyhq.ViewHolder> implements Unbinder {
  protected T target;

  public adpyhq$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvprice = finder.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.tvtime = finder.findRequiredViewAsType(source, R.id.tvtime, "field 'tvtime'", TextView.class);
    target.tvisused = finder.findRequiredViewAsType(source, R.id.tvisused, "field 'tvisused'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvprice = null;
    target.tvtime = null;
    target.tvisused = null;

    this.target = null;
  }
}
