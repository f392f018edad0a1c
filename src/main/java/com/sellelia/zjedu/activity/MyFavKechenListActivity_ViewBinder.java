/*
 * ButterKnife calls this factory to bind MyFavKechenListActivity; it returns a new
 * MyFavKechenListActivity_ViewBinding as the Unbinder.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavKechenListActivity_ViewBinder implements ViewBinder<MyFavKechenListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyFavKechenListActivity target, Object source) {
    return new MyFavKechenListActivity_ViewBinding<>(target, finder, source);
  }
}
