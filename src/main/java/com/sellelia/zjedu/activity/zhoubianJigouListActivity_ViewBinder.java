/*
 * Lets ButterKnife.bind on zhoubianJigouListActivity create a
 * zhoubianJigouListActivity_ViewBinding, which does the view lookup and is returned as the
 * Unbinder.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class zhoubianJigouListActivity_ViewBinder implements ViewBinder<zhoubianJigouListActivity> {
  @Override public Unbinder bind(Finder finder, zhoubianJigouListActivity target, Object source) {
    return new zhoubianJigouListActivity_ViewBinding<>(target, finder, source);
  }
}
