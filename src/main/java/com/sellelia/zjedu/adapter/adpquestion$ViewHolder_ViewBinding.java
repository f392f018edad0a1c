/*
 * Fills the five TextView fields of an adpquestion.ViewHolder from a question row's views by id,
 * and clears them on unbind. Binding happens in the constructor. unbind nulls target, so a second
 * call throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpquestion$ViewHolder_ViewBinding<T extends adpquestion.ViewHolder> implements Unbinder {
  protected T target;

  public adpquestion$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when item_question has no view with
    // that id or the view is not a TextView.
    target.tvqtitle = finder.findRequiredViewAsType(source, R.id.tvqtitle, "field 'tvqtitle'", TextView.class);
    target.tvqcontent = finder.findRequiredViewAsType(source, R.id.tvqcontent, "field 'tvqcontent'", TextView.class);
    target.tvqcreatedate = finder.findRequiredViewAsType(source, R.id.tvqcreatedate, "field 'tvqcreatedate'", TextView.class);
    target.tvscore = finder.findRequiredViewAsType(source, R.id.tvscore, "field 'tvscore'", TextView.class);
    target.tvanscount = finder.findRequiredViewAsType(source, R.id.tvanscount, "field 'tvanscount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvqtitle = null;
    target.tvqcontent = null;
    target.tvqcreatedate = null;
    target.tvscore = null;
    target.tvanscount = null;

    this.target = null;
  }
}
