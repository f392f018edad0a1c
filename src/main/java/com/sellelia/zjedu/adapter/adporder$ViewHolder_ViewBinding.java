/*
 * Looks up five views in an order row by id, stores them in an adporder.ViewHolder, and clears
 * them again on unbind. The constructor binds at once. unbind can run only once, because it nulls
 * target and a second call throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adporder$ViewHolder_ViewBinding<T extends adporder.ViewHolder> implements Unbinder {
  protected T target;

  public adporder$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the row layout lacks
    // the id or the view has another type.
    target.ivkcimg = finder.findRequiredViewAsType(source, R.id.ivkcimg, "field 'ivkcimg'", ImageView.class);
    target.tvkcname = finder.findRequiredViewAsType(source, R.id.tvkcname, "field 'tvkcname'", TextView.class);
    target.tvfree = finder.findRequiredViewAsType(source, R.id.tvfree, "field 'tvfree'", TextView.class);
    target.tvkcnextdate = finder.findRequiredViewAsType(source, R.id.tvkcnextdate, "field 'tvkcnextdate'", TextView.class);
    target.ordstatus = finder.findRequiredViewAsType(source, R.id.ordstatus, "field 'ordstatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivkcimg = null;
    target.tvkcname = null;
    target.tvfree = null;
    target.tvkcnextdate = null;
    target.ordstatus = null;

    this.target = null;
  }
}
