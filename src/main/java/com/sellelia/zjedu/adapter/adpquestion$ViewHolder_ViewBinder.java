/*
 * Hands ButterKnife a binding for adpquestion.ViewHolder: bind returns an
 * adpquestion$ViewHolder_ViewBinding that fills the holder's text views from source.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpquestion$ViewHolder_ViewBinder implements ViewBinder<adpquestion.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpquestion.ViewHolder target, Object source) {
    return new adpquestion$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
