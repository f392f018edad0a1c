/*
 * Lets ButterKnife.bind on an adpjigou.ViewHolder create the matching
 * adpjigou$ViewHolder_ViewBinding, which sets its five views and serves as the Unbinder.
 */
package com.sellelia.zjedu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class adpjigou$ViewHolder_ViewBinder implements ViewBinder<adpjigou.ViewHolder> {
  @Override public Unbinder bind(Finder finder, adpjigou.ViewHolder target, Object source) {
    return new adpjigou$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
