/*
 * Lets ButterKnife.bind on an adpchargelog.ViewHolder create an
 * adpchargelog$ViewHolder_ViewBinding, which looks up the four text views and is returned as the
 * Unbinder.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class adpchargelog$ViewHolder_ViewBinder implements ViewBinder<adpchargelog.ViewHolder> {
  @Override public Unbinder bind(Finder finder, adpchargelog.ViewHolder target, Object source) {
    return new adpchargelog$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
