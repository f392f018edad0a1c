/*
 * Butter Knife entry point for MyXuefenListActivity: bind creates a
 * MyXuefenListActivity_ViewBinding, which fills the activity's view fields and later clears them.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyXuefenListActivity_ViewBinder implements ViewBinder<MyXuefenListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyXuefenListActivity target, Object source) {
    return new MyXuefenListActivity_ViewBinding<>(target, finder, source);
  }
}
