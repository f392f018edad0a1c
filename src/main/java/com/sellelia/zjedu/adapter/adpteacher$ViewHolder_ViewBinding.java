/*
 * Fills the eight view fields of an adpteacher.ViewHolder, one ImageView and seven TextViews, from
 * a teacher row by id, and nulls them all on unbind. Binding happens in the constructor. unbind
 * clears target, so a second call throws IllegalStateException.
 */
package com.sellelia.zjedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

public class adpteacher$ViewHolder_ViewBinding<T extends adpteacher.ViewHolder> implements Unbinder {
  protected T target;

  public adpteacher$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when item_laoshi has no such id or
    // the view has another type. tvlsjiaoling is bound here even though adpteacher's setData never
    // writes to it.
    target.ivkcimg = finder.findRequiredViewAsType(source, R.id.ivkcimg, "field 'ivkcimg'", ImageView.class);
    target.tvlsname = finder.findRequiredViewAsType(source, R.id.tvlsname, "field 'tvlsname'", TextView.class);
    target.tvlsjiaoling = finder.findRequiredViewAsType(source, R.id.tvlsjiaoling, "field 'tvlsjiaoling'", TextView.class);
    target.tvlskemu = finder.findRequiredViewAsType(source, R.id.tvlskemu, "field 'tvlskemu'", TextView.class);
    target.tvlsjianjie = finder.findRequiredViewAsType(source, R.id.tvlsjianjie, "field 'tvlsjianjie'", TextView.class);
    target.tvjgaddr = finder.findRequiredViewAsType(source, R.id.tvjgaddr, "field 'tvjgaddr'", TextView.class);
    target.tvlsjuli = finder.findRequiredViewAsType(source, R.id.tvlsjuli, "field 'tvlsjuli'", TextView.class);
    target.tvlsprice = finder.findRequiredViewAsType(source, R.id.tvlsprice, "field 'tvlsprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivkcimg = null;
    target.tvlsname = null;
    target.tvlsjiaoling = null;
    target.tvlskemu = null;
    target.tvlsjianjie = null;
    target.tvjgaddr = null;
    target.tvlsjuli = null;
    target.tvlsprice = null;

    this.target = null;
  }
}
