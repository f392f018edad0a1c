/*
 * Sets the image view and the four text views of an adpjigou.ViewHolder from the views with
 * matching ids in source, and nulls them all on unbind so the holder no longer references them.
 */
package com.sellelia.zjedu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;

// Generated code from Butter Knife. Do not modify!
public class adpjigou$ViewHolder_ViewBinding<T extends adpjigou.ViewHolder> implements Unbinder {
  protected T target;

  public adpjigou$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id in the row layout, or a view of another type, makes the lookup throw with the
    // quoted field name in the message.
    target.ivkcimg = finder.findRequiredViewAsType(source, R.id.ivkcimg, "field 'ivkcimg'", ImageView.class);
    target.tvjgname = finder.findRequiredViewAsType(source, R.id.tvjgname, "field 'tvjgname'", TextView.class);
    target.tvjgplnum = finder.findRequiredViewAsType(source, R.id.tvjgplnum, "field 'tvjgplnum'", TextView.class);
    target.tvjgjuli = finder.findRequiredViewAsType(source, R.id.tvjgjuli, "field 'tvjgjuli'", TextView.class);
    target.tvjgaddr = finder.findRequiredViewAsType(source, R.id.tvjgaddr, "field 'tvjgaddr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivkcimg = null;
    target.tvjgname = null;
    target.tvjgplnum = null;
    target.tvjgjuli = null;
    target.tvjgaddr = null;

    this.target = null;
  }
}
