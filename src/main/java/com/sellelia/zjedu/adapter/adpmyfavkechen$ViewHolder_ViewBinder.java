/*
 * Lets ButterKnife bind an adpmyfavkechen.ViewHolder by creating its ViewBinding, which finds the
 * row views and serves as the Unbinder.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpmyfavkechen$ViewHolder_ViewBinder implements ViewBinder<adpmyfavkechen.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpmyfavkechen.ViewHolder target, Object source) {
    return new adpmyfavkechen$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
