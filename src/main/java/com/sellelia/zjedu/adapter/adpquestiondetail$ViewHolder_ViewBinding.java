/*
 * Fills the four TextView fields of an adpquestiondetail.ViewHolder from an answer row by id, and
 * nulls them on unbind. A missing or wrongly typed view fails at construction with an error naming
 * the field, and a second unbind throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpquestiondetail$ViewHolder_ViewBinding<T extends adpquestiondetail.ViewHolder> implements Unbinder {
  protected T target;

  public adpquestiondetail$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // tvcaina is the label that adpquestiondetail shows, hides or relabels for each answer.
    target.tvteachername = finder.findRequiredViewAsType(source, R.id.tvteachername, "field 'tvteachername'", TextView.class);
    target.tvcaina = finder.findRequiredViewAsType(source, R.id.tvcaina, "field 'tvcaina'", TextView.class);
    target.tvfaqcontent = finder.findRequiredViewAsType(source, R.id.tvfaqcontent, "field 'tvfaqcontent'", TextView.class);
    target.tvansdate = finder.findRequiredViewAsType(source, R.id.tvansdate, "field 'tvansdate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvteachername = null;
    target.tvcaina = null;
    target.tvfaqcontent = null;
    target.tvansdate = null;

    this.target = null;
  }
}
