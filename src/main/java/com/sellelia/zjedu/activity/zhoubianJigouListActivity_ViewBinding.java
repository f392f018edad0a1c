/*
 * Sets the activity's rv field to the EasyRecyclerView with id R.id.rv found in source, and clears
 * it again on unbind.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class zhoubianJigouListActivity_ViewBinding<T extends zhoubianJigouListActivity> implements Unbinder {
  protected T target;

  public zhoubianJigouListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if no view has this id or if the view is not an EasyRecyclerView; the quoted field
    // name goes into that error.
    target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
