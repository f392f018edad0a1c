/*
 * Hook that ButterKnife calls to bind a FeedbackActivity; it only creates the matching
 * ViewBinding, which does the actual view lookups.
 */
package com.sellelia.zjedu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
