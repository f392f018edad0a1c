/*
 * Hands ButterKnife a binding for adpyhq.ViewHolder: bind returns an adpyhq$ViewHolder_ViewBinding
 * that fills the holder's three text views.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpyhq$ViewHolder_ViewBinder implements ViewBinder<adpyhq.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpyhq.ViewHolder target, Object source) {
    return new adpyhq$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
