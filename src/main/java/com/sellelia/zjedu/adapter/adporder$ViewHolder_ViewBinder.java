/*
 * Hands ButterKnife a binding for adporder.ViewHolder: bind creates an
 * adporder$ViewHolder_ViewBinding that fills the holder's view fields from source.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adporder$ViewHolder_ViewBinder implements ViewBinder<adporder.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adporder.ViewHolder target, Object source) {
    return new adporder$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
