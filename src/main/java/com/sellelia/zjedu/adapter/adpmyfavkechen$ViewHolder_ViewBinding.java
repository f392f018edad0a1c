/*
 * Fills the view fields of an adpmyfavkechen.ViewHolder from a source view, and clears them on
 * unbind. The constructor fetches seven views by id through the Finder, and each one is required
 * and cast to its field type. unbind sets the same seven fields to null and then drops the target,
 * so a second call throws.
 */
package com.sellelia.zjedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpmyfavkechen$ViewHolder_ViewBinding<T extends adpmyfavkechen.ViewHolder> implements Unbinder {
  protected T target;

  public adpmyfavkechen$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view type makes ButterKnife throw, and the error names the field
    // using the quoted label.
    target.ivkcimg = finder.findRequiredViewAsType(source, R.id.ivkcimg, "field 'ivkcimg'", ImageView.class);
    target.tvkcname = finder.findRequiredViewAsType(source, R.id.tvkcname, "field 'tvkcname'", TextView.class);
    target.tvkcjg = finder.findRequiredViewAsType(source, R.id.tvkcjg, "field 'tvkcjg'", TextView.class);
    target.tvkctype = finder.findRequiredViewAsType(source, R.id.tvkctype, "field 'tvkctype'", TextView.class);
    target.tvkcnextdate = finder.findRequiredViewAsType(source, R.id.tvkcnextdate, "field 'tvkcnextdate'", TextView.class);
    target.tvjinruketang = finder.findRequiredViewAsType(source, R.id.tvjinruketang, "field 'tvjinruketang'", TextView.class);
    target.tvkchuifang = finder.findRequiredViewAsType(source, R.id.tvkchuifang, "field 'tvkchuifang'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivkcimg = null;
    target.tvkcname = null;
    target.tvkcjg = null;
    target.tvkctype = null;
    target.tvkcnextdate = null;
    target.tvjinruketang = null;
    target.tvkchuifang = null;

    this.target = null;
  }
}
