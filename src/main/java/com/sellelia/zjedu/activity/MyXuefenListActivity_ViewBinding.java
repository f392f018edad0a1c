/*
 * Sets MyXuefenListActivity's tvxuefen, lv and ssrl from the layout by id and clears all three on
 * unbind; the target field doubles as the flag that the bindings are live.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.calrato.widget.SuperSwipeRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class MyXuefenListActivity_ViewBinding<T extends MyXuefenListActivity> implements Unbinder {
  protected T target;

  public MyXuefenListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed view fails here instead of leaving a null
    // field, so the activity can use these views right after binding.
    target.tvxuefen = finder.findRequiredViewAsType(source, R.id.tvxuefen, "field 'tvxuefen'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ssrl = finder.findRequiredViewAsType(source, R.id.ssrl, "field 'ssrl'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvxuefen = null;
    target.lv = null;
    target.ssrl = null;

    this.target = null;
  }
}
