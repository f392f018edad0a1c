/*
 * Hands ButterKnife a binding for adpteacher.ViewHolder: bind returns an
 * adpteacher$ViewHolder_ViewBinding that fills the holder's image and seven text views.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpteacher$ViewHolder_ViewBinder implements ViewBinder<adpteacher.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpteacher.ViewHolder target, Object source) {
    return new adpteacher$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
