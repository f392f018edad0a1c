/*
 * Binds the lv ListView and ssrl refresh layout of a MyFavKechenListActivity by id, and fails if
 * either view is missing. unbind nulls both fields and then drops the target, so a second unbind
 * call throws IllegalStateException.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.calrato.widget.SuperSwipeRefreshLayout;

public class MyFavKechenListActivity_ViewBinding<T extends MyFavKechenListActivity> implements Unbinder {
  protected T target;

  public MyFavKechenListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ssrl = finder.findRequiredViewAsType(source, R.id.ssrl, "field 'ssrl'", SuperSwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.ssrl = null;

    this.target = null;
  }
}
