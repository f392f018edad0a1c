/*
 * Lets ButterKnife bind an adpmyrate.ViewHolder by creating its ViewBinding, which finds the four
 * row views and serves as the Unbinder.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpmyrate$ViewHolder_ViewBinder implements ViewBinder<adpmyrate.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpmyrate.ViewHolder target, Object source) {
    return new adpmyrate$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
