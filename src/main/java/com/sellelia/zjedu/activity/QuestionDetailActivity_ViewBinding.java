/*
 * Looks up the list and the swipe layout in the given source and assigns them to the activity's
 * fields. unbind nulls them and the target, so a second unbind throws IllegalStateException.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.calrato.widget.SuperSwipeRefreshLayout;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  protected T target;

  public QuestionDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the given field description, if the id is absent or
    // the view has another type.
    target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ssrl = finder.findRequiredViewAsType(source, R.id.ssrl, "field 'ssrl'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.ssrl = null;

    this.target = null;
  }
}
