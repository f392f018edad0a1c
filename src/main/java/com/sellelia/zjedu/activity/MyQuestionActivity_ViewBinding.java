/*
 * ButterKnife binding for MyQuestionActivity: the constructor finds R.id.ssrl in the source and
 * assigns it to target.ssrl, failing if the view is absent, and unbind clears that field and the
 * target.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sellelia.zjedu.R;
import com.calrato.widget.SuperSwipeRefreshLayout;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
  protected T target;

  public MyQuestionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ssrl = finder.findRequiredViewAsType(source, R.id.ssrl, "field 'ssrl'", SuperSwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ssrl = null;

    this.target = null;
  }
}
