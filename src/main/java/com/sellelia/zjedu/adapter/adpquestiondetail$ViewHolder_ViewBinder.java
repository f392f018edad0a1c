/*
 * Hands ButterKnife a binding for adpquestiondetail.ViewHolder: bind returns an
 * adpquestiondetail$ViewHolder_ViewBinding that fills the holder's four text views.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class adpquestiondetail$ViewHolder_ViewBinder implements ViewBinder<adpquestiondetail.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, adpquestiondetail.ViewHolder target, Object source) {
    return new adpquestiondetail$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
