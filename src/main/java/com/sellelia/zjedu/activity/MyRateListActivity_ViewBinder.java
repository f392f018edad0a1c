/*
 * Butter Knife entry point for MyRateListActivity: bind creates a MyRateListActivity_ViewBinding,
 * which fills the activity's view fields and later clears them.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyRateListActivity_ViewBinder implements ViewBinder<MyRateListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyRateListActivity target, Object source) {
    return new MyRateListActivity_ViewBinding<>(target, finder, source);
  }
}
