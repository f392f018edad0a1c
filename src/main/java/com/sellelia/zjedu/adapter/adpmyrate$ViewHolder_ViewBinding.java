/*
 * Fills the four TextView fields of an adpmyrate.ViewHolder from a source view, and ButterKnife's
 * Finder requires and casts each one. unbind nulls these fields and then the target, so calling it
 * twice throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpmyrate$ViewHolder_ViewBinding<T extends adpmyrate.ViewHolder> implements Unbinder {
  protected T target;

  public adpmyrate$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvcontent = finder.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
    target.tvscore = finder.findRequiredViewAsType(source, R.id.tvscore, "field 'tvscore'", TextView.class);
    target.tvdate = finder.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check catches a second unbind, because the target is cleared at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvtitle = null;
    target.tvcontent = null;
    target.tvscore = null;
    target.tvdate = null;

    this.target = null;
  }
}
