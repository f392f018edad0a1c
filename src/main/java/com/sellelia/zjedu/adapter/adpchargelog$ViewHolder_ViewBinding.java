/*
 * Sets the four TextView fields of an adpchargelog.ViewHolder from views found by id in source,
 * and nulls them again on unbind.
 */
package com.sellelia.zjedu.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

// Generated code from Butter Knife. Do not modify!
public class adpchargelog$ViewHolder_ViewBinding<T extends adpchargelog.ViewHolder> implements Unbinder {
  protected T target;

  public adpchargelog$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view isn't a TextView; the quoted
    // field name goes into that message.
    target.tvreason = finder.findRequiredViewAsType(source, R.id.tvreason, "field 'tvreason'", TextView.class);
    target.tvstatus = finder.findRequiredViewAsType(source, R.id.tvstatus, "field 'tvstatus'", TextView.class);
    target.tvamount = finder.findRequiredViewAsType(source, R.id.tvamount, "field 'tvamount'", TextView.class);
    target.tvdate = finder.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvreason = null;
    target.tvstatus = null;
    target.tvamount = null;
    target.tvdate = null;

    this.target = null;
  }
}
