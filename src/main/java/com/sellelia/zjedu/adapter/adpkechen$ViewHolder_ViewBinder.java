/*
 * Lets ButterKnife bind an adpkechen.ViewHolder by creating its ViewBinding, which finds the row
 * views and serves as the Unbinder.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpkechen$ViewHolder_ViewBinder implements ViewBinder<adpkechen.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpkechen.ViewHolder target, Object source) {
    return new adpkechen$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
