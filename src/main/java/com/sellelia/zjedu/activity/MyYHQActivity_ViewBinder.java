package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyYHQActivity_ViewBinder implements ViewBinder<MyYHQActivity> {
  /**
   * Butter Knife calls this on ButterKnife.bind. It only creates the binding that fills the view
   * fields.
   */
  @Override
  public Unbinder bind(Finder finder, MyYHQActivity target, Object source) {
    return new MyYHQActivity_ViewBinding<>(target, finder, source);
  }
}
